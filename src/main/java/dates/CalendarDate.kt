package dates

import kotlinx.datetime.LocalDate

/** A day of the calendar (an actor's birth and death dates). */
data class CalendarDate(val date: LocalDate) {
    /**
     * Prints the date's ISO text (year-month-day) instead of the data class form
     * CalendarDate(date=...).
     */
    override fun toString(): String = date.toString()
}
