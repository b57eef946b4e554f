package com.raldario.topiliV02.util

/**
 * How a message is shown: BaseActivity shows ErrorDetailsDefault as an error dialog and
 * PolicyDefault as a success dialog; the others show no dialog, except Success (a PolicyDefault) and
 * Error (an ErrorDetailsDefault), the history's top-up check answers.
 */
sealed class ErrorType {
    open class ErrorDetailsDefault : ErrorType()
    open class PolicyDefault : ErrorType()
    open class ErrorShowDialog : ErrorType()
    open class None : ErrorType()
    open class Success : PolicyDefault()
    open class Error : ErrorDetailsDefault()
    open class NetworkError : ErrorType()
    open class Default : ErrorType()
    open class Company : ErrorType()
}

/**
 * The same kinds under the names some repositories use; each one is the ErrorType of that name, except
 * the transfer's: Company (a transfer done) is a PolicyDefault, Default (a transfer refused) an
 * ErrorDetailsDefault, so BaseActivity shows both.
 */
class MessageType private constructor() {
    class PolicyDefault : ErrorType.PolicyDefault()
    class ErrorDetailsDefault : ErrorType.ErrorDetailsDefault()
    class Error : ErrorType.Error()
    class NetworkError : ErrorType.NetworkError()
    class Default : ErrorType.ErrorDetailsDefault()
    class Company : ErrorType.PolicyDefault()
}
