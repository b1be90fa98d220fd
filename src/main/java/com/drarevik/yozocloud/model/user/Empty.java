/*
 * Declares a class with no fields or methods, carrying no data.
 */
package com.drarevik.yozocloud.model.user;

public class Empty {
}
