/*
 * Builds a new list of seven unchecked days, Monday to Sunday. Short labels repeat (T, S), so the
 * two-letter name tells days apart. Each call returns a fresh list.
 */
package com.galsaza.adapter

internal object RepeatAdapterDataClosure2 : () -> ArrayList<DayOption> {
    override fun invoke(): ArrayList<DayOption> {
        return arrayListOf<DayOption>().apply {
            add(DayOption("M", "MO", false))
            add(DayOption("T", "TU", false))
            add(DayOption("W", "WE", false))
            add(DayOption("T", "TH", false))
            add(DayOption("F", "FR", false))
            add(DayOption("S", "SA", false))
            add(DayOption("S", "SU", false))
        }
    }
}
