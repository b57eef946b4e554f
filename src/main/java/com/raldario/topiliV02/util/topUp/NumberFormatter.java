/*
 * Static helpers that turn raw text into display strings: grouped amounts, phone numbers split
 * into pairs, and reformatted dates. convertToCurrency cuts off everything from the last dot and
 * passes the rest to separateSymbol. separateSymbol splits off any decimal part at a comma or dot,
 * strips leading zeros and inserts a separator every three digits. convertToPhone and
 * isPhoneNumber both remove spaces first, and both converters check their input with isNumber. The
 * two date methods parse with a pattern the caller supplies and rethrow parse failures unchecked
 * through sneakyThrow; each call builds its own patterns and formatters, so no state is shared.
 */
package com.raldario.topiliV02.util.topUp;

import android.annotation.SuppressLint;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.regex.Pattern;

import kotlin.text.Regex;
import kotlin.text.StringsKt;

public final class NumberFormatter {

    /**
     * Non-numeric text and exactly "0" both return "0". For example, "1234567.89" loses ".89" and
     * becomes "1 234 567". A comma decimal is not cut here, so "1234,50" becomes "1 234,50".
     */
    public static final CharSequence convertToCurrency(String amount) {
        CharSequence result = "0";
        if (isNumber(amount) && !amount.equals("0")) {
            // Drop everything from the last '.' on before grouping the digits
            if (StringsKt.contains(amount, ".", false)) {
                amount = amount.substring(0, StringsKt.lastIndexOf(amount, ".", StringsKt.getLastIndex(amount), false));
            }
            CharSequence separated = separateSymbol(amount, " ");
            if (separated.length() != 0) {
                result = separated;
            }
        }
        return result;
    }

    /**
     * Only numeric text starting with '0' is formatted, so "0551234567" becomes "05 51 23 45 67".
     * Other numeric text gives "" and non-numeric text gives "0". Empty text passes isNumber,
     * fails at charAt(0) and returns "" through the catch.
     */
    public static final CharSequence convertToPhone(String phoneNumber) {
        String newPhoneNumber = "";
        String phone = StringsKt.replace(phoneNumber, " ", "", false);
        String result;
        if (isNumber(phone)) {
            try {
                if (phone.charAt(0) == 48) {
                    newPhoneNumber = String.valueOf(phone.charAt(0));
                    int index = 1;

                    // A space goes before every character at an even position
                    for(int length = phone.length(); index < length; ++index) {
                        if (index % 2 == 0) {
                            newPhoneNumber = (new StringBuilder()).append(newPhoneNumber).append(" ").toString();
                        }
                        newPhoneNumber = (new StringBuilder()).append(newPhoneNumber).append(phone.charAt(index)).toString();
                    }
                    result = newPhoneNumber;
                } else {
                    result = newPhoneNumber;
                }
            } catch (Exception e) {
                result = "";
            }
        } else {
            result = "0";
        }

        return result;
    }

    public static final boolean isNumber(String text) {
        // Digits with an optional sign and decimal part; the empty text passes, as "0".
        return Pattern.compile("^-?\\d*[.,]?\\d*$").matcher(text).matches();
    }

    public static final boolean isPhoneNumber(String phoneNumber) {
        String phone = StringsKt.replace(phoneNumber, " ", "", false);
        // After spaces are removed, the text must be a +213 or 0 prefix, then 5, 6 or 7, then
        // exactly eight digits.
        Pattern pattern = Pattern.compile("^^(?:\\+213|0)[567]\\d{8}$");
        return pattern.matcher(phone).matches();
    }

    @SuppressLint({"SimpleDateFormat"})
    public static final String getDayFromStringDate(String date, String format) {
        try {
            SimpleDateFormat parser = new SimpleDateFormat(format);
            SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy");
            return formatter.format(parser.parse(date));
        } catch (ParseException e) {
            throw sneakyThrow(e);
        }
    }

    @SuppressLint({"SimpleDateFormat"})
    public static final String getTimeFromStringDate(String date, String format) {
        try {
            SimpleDateFormat parser = new SimpleDateFormat(format);
            SimpleDateFormat formatter = new SimpleDateFormat("HH:mm");
            return formatter.format(parser.parse(date));
        } catch (ParseException e) {
            throw sneakyThrow(e);
        }
    }

    public static final CharSequence separateSymbol(String number, String symbol) {
        char[] separators = new char[]{',', '.'};
        char[] chars = number.toCharArray();

        String decimal = "";
        // Each separator character found reassigns decimal to the text from that character's first
        // occurrence, so "1234,50" gives decimal ",50" and integer part "1234".
        for (char character : chars) {
            for (int i = 0; i < 2; ++i) {
                if (character == separators[i]) {
                    decimal = number.substring(StringsKt.indexOf(number, character, 0, false));
                    break;
                }
            }
        }

        String integerPart = StringsKt.replace(number, decimal, "", false);
        String message = "decimal: " + decimal + ", int: " + integerPart;
        System.out.println(message);
        // Leading zeros are removed before grouping, so "007" groups as "7". An all-zero part
        // becomes "0".
        integerPart = (new Regex("^0+")).replace(integerPart, "");
        if (integerPart.length() == 0) {
            integerPart = "0";
        }

        String newResult = "";

        // Walk the digits from the right, putting the symbol before every third one
        for(int index = integerPart.length() - 1; index >= 0; --index) {
            // (length - index) counts digits from the right, and index != 0 prevents a leading
            // symbol. So "1234567" builds "1 234 567", while "123" gets no symbol.
            if ((integerPart.length() - index) % 3 == 0 && index != 0) {
                newResult = (new StringBuilder()).append(symbol).append(integerPart.charAt(index)).append(newResult).toString();
            } else {
                newResult = (new StringBuilder()).append(String.valueOf(integerPart.charAt(index))).append(newResult).toString();
            }
        }

        // A lone separator, as in "12,", is dropped, giving "12".
        return newResult + (decimal.length() != 1?decimal:"");
    }

    /** Rethrows a checked exception without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased at runtime, so the original checked exception propagates unchanged.
        // The RuntimeException return type only lets callers write throw sneakyThrow(e), so no
        // return statement is needed after it.
        throw (T) thrown;
    }
}
