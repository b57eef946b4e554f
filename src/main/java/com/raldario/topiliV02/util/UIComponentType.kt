package com.raldario.topiliV02.util

/**
 * The view states under the names some repositories use; each one is the ViewState it names.
 */
class UIComponentType private constructor() {
    class Dialog : ViewState.Dismissed()
    class Dismissed : ViewState.Dismissed()
    class Empty : ViewState.Empty()
    class None : ViewState.Empty()
}
