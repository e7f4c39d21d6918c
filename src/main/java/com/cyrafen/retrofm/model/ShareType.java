/*
 * Lists the three share targets the code can choose between.
 */
package com.cyrafen.retrofm.model;

public enum ShareType {
    VK, FB, OK
}
