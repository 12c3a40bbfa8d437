package app.settings

import android.content.Context
import android.media.AudioManager
import android.net.ConnectivityManager
import android.os.Vibrator

/**
 * State shared by the app's screens: suggestion words from MongolianDatabase, the key label
 * tables of the in-app keyboard, the theme lists and the state of a translation.
 */
object AppState {
    /** The suggestion list that MongolianDatabase fills and MainActivity shows. */
    val words = ArrayList<String>()
    val ids = ArrayList<String>()

    private val keyLabels = HashMap<Int, String>()
    private val shiftLabels = HashMap<Int, String>()
    private val symbolLabels = HashMap<Int, String>()
    fun keyLabels(): MutableMap<Int, String> = keyLabels
    fun shiftLabels(): MutableMap<Int, String> = shiftLabels
    fun symbolLabels(): MutableMap<Int, String> = symbolLabels

    var panelHidden = false
    var inputText: String = ""
    var translating = false
    private var defaultKeyboard = false

    /** Themes whose keys carry black icons, and themes whose keys carry white icons. */
    val firstFontList = listOf("white", "caribbean_green")
    val secondFontList = listOf("black", "wild_watermelon", "west_side", "purple_heart", "malachite_font", "malachite",
        "lipstick", "coral_red", "back_westside") + getImageThemes()
    val currentFont = firstFontList + secondFontList
    fun languages() = secondFontList
    fun getDarkThemes() = secondFontList.toTypedArray()
    fun getImageThemes() = (1..12).map { "keyboard_bg$it" }

    private var appContext: Context? = null
    private var result = ""
    private var count = 0

    fun initialize(context: Context) {
        appContext = context.applicationContext
    }

    fun setDefaultKeyboard(value: Boolean) {
        defaultKeyboard = value
    }

    fun playKeySound(context: Context) {
        (context.getSystemService(Context.AUDIO_SERVICE) as AudioManager).playSoundEffect(AudioManager.FX_KEYPRESS_STANDARD)
    }

    @Suppress("DEPRECATION")
    fun vibrate(context: Context) {
        (context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator).vibrate(30)
    }

    // Translation: MainActivity's TranslateTask stores its result here for Translator.
    fun init(context: Context) = initialize(context)

    fun prepare() {
        result = ""
    }

    fun clear() {
        result = ""
    }

    fun setResult(result: String) {
        this.result = result
        translating = false
    }

    fun getResult(): String = result
    fun getCount(): Int = count
    fun setCount(count: Int) {
        this.count = count
    }

    fun getSourceLanguage(): String = "mn"

    @Suppress("DEPRECATION")
    fun isNetworkAvailable(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return manager.activeNetworkInfo?.isConnected == true
    }
}
