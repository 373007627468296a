package com.dalrivo.rdaimagecachelibrary;

final public class R {
}
