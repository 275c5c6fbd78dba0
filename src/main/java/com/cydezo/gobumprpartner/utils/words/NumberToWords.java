package com.cydezo.gobumprpartner.utils.words;

/**
 * Writes a whole rupee amount in English words with Indian grouping (crore, lakh, thousand,
 * hundred), in capitals to match the "AMOUNT IN WORDS: " label of the estimate,
 * e.g. 125000 gives "ONE LAKH TWENTY FIVE THOUSAND". A negative amount is prefixed with "MINUS".
 */
public class NumberToWords {

    private static final String[] UNITS = {"", "ONE", "TWO", "THREE", "FOUR", "FIVE", "SIX", "SEVEN", "EIGHT", "NINE",
            "TEN", "ELEVEN", "TWELVE", "THIRTEEN", "FOURTEEN", "FIFTEEN", "SIXTEEN", "SEVENTEEN", "EIGHTEEN", "NINETEEN"};
    private static final String[] TENS = {"", "", "TWENTY", "THIRTY", "FORTY", "FIFTY", "SIXTY", "SEVENTY", "EIGHTY", "NINETY"};

    public NumberToWords() {
    }

    public String toWords(long number) {
        if (number == 0) {
            return "ZERO";
        }
        if (number < 0) {
            return "MINUS " + toWords(-number);
        }
        StringBuilder words = new StringBuilder();
        // Crores above 99 are themselves written with the same grouping ("ONE HUNDRED CRORE").
        long crore = number / 10000000;
        number %= 10000000;
        if (crore > 0) {
            append(words, toWords(crore) + " CRORE");
        }
        int lakh = (int) (number / 100000);
        number %= 100000;
        if (lakh > 0) {
            append(words, belowHundred(lakh) + " LAKH");
        }
        int thousand = (int) (number / 1000);
        number %= 1000;
        if (thousand > 0) {
            append(words, belowHundred(thousand) + " THOUSAND");
        }
        int hundred = (int) (number / 100);
        number %= 100;
        if (hundred > 0) {
            append(words, UNITS[hundred] + " HUNDRED");
        }
        if (number > 0) {
            append(words, belowHundred((int) number));
        }
        return words.toString();
    }

    private static String belowHundred(int n) {
        if (n < 20) {
            return UNITS[n];
        }
        return n % 10 == 0 ? TENS[n / 10] : TENS[n / 10] + " " + UNITS[n % 10];
    }

    private static void append(StringBuilder words, String part) {
        if (words.length() > 0) {
            words.append(' ');
        }
        words.append(part);
    }
}
