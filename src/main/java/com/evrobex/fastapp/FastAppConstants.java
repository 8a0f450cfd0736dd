/*
 * Empty holder class with no fields or methods of its own.
 */
package com.evrobex.fastapp;

public final class FastAppConstants {
}
