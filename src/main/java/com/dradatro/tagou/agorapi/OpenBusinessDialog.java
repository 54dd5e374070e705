/*
 * Empty class with no members, state or behavior of its own.
 */
package com.dradatro.tagou.agorapi;

public class OpenBusinessDialog {
}
