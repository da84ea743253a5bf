// Stands in for CrystalRangeSeekbar's listener (com.crystal.crystalrangeseekbar, not served).
package com.crystal.crystalrangeseekbar.interfaces

interface OnRangeSeekbarChangeListener {
    fun valueChanged(minValue: Number, maxValue: Number)
}
