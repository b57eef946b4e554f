package com.raldario.topiliV02.util

/**
 * A message for the screen: its text, how it is shown (viewState) and its kind (errorType).
 */
class Response<T>(
    val errorMessage: String?,
    val viewState: ViewState,
    val errorType: ErrorType
) {
    val message: String? get() = errorMessage
    val state: ViewState get() = viewState
    val type: ErrorType get() = errorType

    override fun toString(): String = "Response(message=$errorMessage, viewState=$viewState, errorType=$errorType)"
}

typealias ErrorInfo<T> = Response<T>
