/*
 * Holds one plan variant row's index, label and selected flag.
 */
package com.brisara.bindingadapters

data class PlanVariantItem(val index: Int, val name: String, val isSelected: Boolean)
