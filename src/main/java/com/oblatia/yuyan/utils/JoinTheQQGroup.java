/*
 * Empty class with no fields or methods.
 */
package com.oblatia.yuyan.utils;

public class JoinTheQQGroup {
}
