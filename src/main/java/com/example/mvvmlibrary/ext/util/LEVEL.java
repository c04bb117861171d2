/*
 * Defines a package-private enum of five constants, ordered V, D, I, W, E.
 */
package com.example.mvvmlibrary.ext.util;

enum LEVEL { V, D, I, W, E }
