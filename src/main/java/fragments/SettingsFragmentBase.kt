package fragments

import android.preference.PreferenceFragment

/** Base of the input method's settings fragment (ImePreferences.ImeSettingsFragment). */
open class SettingsFragmentBase : PreferenceFragment()
