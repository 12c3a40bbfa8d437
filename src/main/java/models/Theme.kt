package models

// One keyboard theme: its preview picture, the name saved as the theme, and whether it is chosen.
class Theme {
    var image: Int = 0
    var name: String = ""
    var isSelected: Boolean = false
}
