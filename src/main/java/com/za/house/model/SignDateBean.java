/*
 * Empty model class with no fields or methods, carrying no data.
 */
package com.za.house.model;

public class SignDateBean {
}
