package prefs

/** The choices of one options page: three flags and two numbers. */
interface OptionPreferences {
    /**
     * Only reading is declared here, and the store adds the setters.
     */
    val firstFlag: Boolean
    val secondFlag: Boolean
    val thirdFlag: Boolean
    val firstLong: Long
    val secondLong: Long
}
