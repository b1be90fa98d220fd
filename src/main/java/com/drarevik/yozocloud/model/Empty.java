/*
 * Declares a class with no fields or methods, so it carries no data.
 */
package com.drarevik.yozocloud.model;

public class Empty {
}
