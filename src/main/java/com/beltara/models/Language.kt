/*
 * Holds one selectable language; isSelected is its only mutable field.
 */
package com.beltara.models

data class Language(val code: String, val displayName: String, val imageName: String, var isSelected: Boolean)
