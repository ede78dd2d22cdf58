/*
 * Declares an empty model class with no fields or methods.
 */
package com.za.house.model;

public class CustomerInfoNewBean {
}
