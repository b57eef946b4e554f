package com.raldario.topiliV02.ui.main.vendorCreate;

/**
 * This interface defines the behavior required to be implemented in order to input user
 * inputs and navigate between fragments in create vendor screen
 */
public interface VendorCreateCallbacks {
    /**
     * This method is used to validate the inputs received from user and navigate to
     * next screen on success.  After the validation of the input passes the data is saved
     * in the instance of user VendorForm contained inside the view model of create
     * vendor screen.. If the method successfully validates the input from the user
     * it must return true.. If any error occur while validating the data it must return
     * false.. If error occur while input validation there must error information shown
     * to the user regarding the the error that occurred
     *
     * @return in order to state success or failure of validation
     */
    boolean validateInput();

    /**
     * This method is used to navigate back to previous screen if possible.
     */
    void navigateBack();
}
