/*
 * Marker interface with no members; PageInfo implements it.
 */
package com.za.house.ui.widget;

public interface ICommonInfo {
}
