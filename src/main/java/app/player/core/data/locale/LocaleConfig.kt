package app.player.core.data.locale

/** The country the app's online charts are for, picked from the device's locale. */
object LocaleConfig {
    /**
     * The default before a locale is picked; it is in supportedCountries.
     */
    var currentCountry: String = "GB"

    val supportedCountries: List<String> = listOf("US", "GB", "DE", "FR", "BR", "IN", "JP", "VN")
}
