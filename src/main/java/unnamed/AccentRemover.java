package unnamed;

/**
 * Lowercases text and maps accented Vietnamese vowels and đ to plain a, e, i, o, u, y and d.
 */
public final class AccentRemover {
    // Các nguyên âm 0-16
    private char a[] = {
        'à', 'á', 'ạ', 'ả', 'ã',
        'â', 'ầ', 'ấ', 'ậ', 'ẩ', 'ẫ',
        'ă', 'ằ', 'ắ', 'ặ', 'ẳ', 'ẵ'
    };

    private char e[] = {
        'ê', 'ề', 'ế', 'ệ', 'ể', 'ễ',
        'è', 'é', 'ẹ', 'ẻ', 'ẽ'
    };

    private char i[] = {
        'ì', 'í', 'ị', 'ỉ', 'ĩ'
    };

    private char o[] = {
        'ò', 'ó', 'ọ', 'ỏ', 'õ',
        'ô', 'ồ', 'ố', 'ộ', 'ổ', 'ỗ',
        'ơ', 'ờ', 'ớ', 'ợ', 'ở', 'ỡ'
    };

    private char u[] = {
        'ù', 'ú', 'ụ', 'ủ', 'ũ',
        'ư', 'ừ', 'ứ', 'ự', 'ử', 'ữ'
    };

    private char y[] = {
        'ỳ', 'ý', 'ỵ', 'ỷ', 'ỹ'
    };

    private char d[] = {
        'đ', ' '
    };

    private char[][] charsArray = { a, e, i, o, u, y, d };
    /**
     * The index ranges below depend on this order: a takes 0 to 16, e 17 to 27, i 28 to 32, o 33
     * to 49, u 50 to 60, y 61 to 65, đ 66 and space 67.
     */
    private String pool = String.valueOf(a) + String.valueOf(e)
            + String.valueOf(i) + String.valueOf(o) + String.valueOf(u)
            + String.valueOf(y) + String.valueOf(d);

    public final String removeAccents(String str) {

        // Chuyển str về kiểu chữ thường
        str = str.toLowerCase();
        String processedStr = str;
        int i, j;
        char ch = '\0';

        // Với mỗi ký tự của chuỗi nhập vào
        for (i = 0; i < processedStr.length(); i++) {

            // Nếu ký tự nằm ngoài khoảng a -> z
            if (processedStr.charAt(i) < 'a' || processedStr.charAt(i) > 'z') {
                ch = processedStr.charAt(i);
                if (ch == ' ') {
                    // Nếu ký tự là dấu cách (' ') thì thay thế, không xử lý gì thêm
                    ch = ' ';
                }
                else {
                    // Tìm trong các nguyên âm có dấu
                    for (j = 0; j < pool.length(); j++) {
                        // If the character is not found, j ends at pool.length(), which is 68, and
                        // the character is kept unchanged.
                        if (pool.charAt(j) == processedStr.charAt(i))
                            break;
                    }
                    // Nếu nằm trong khoảng: 0 -> 67
                    if ( (j >= 0) && (j <= 67) ) {
                        if (j == 66) { // nếu là ký tự đ hoặc Đ (j == 66)
                            ch = 'd';
                        } else {
                            // Nếu là nguyên âm
                            if ( (j >= 0) && (j <= 16) ) ch = 'a';
                            else
                                if ( (j >= 17) && (j <= 27) ) ch = 'e';
                                else
                                    if ( (j >= 28) && (j <= 32) ) ch = 'i';
                                    else
                                        if ( (j >= 33) && (j <= 49) ) ch = 'o';
                                        else
                                            if ( (j >= 50) && (j <= 60) ) ch = 'u';
                                            else
                                                if ( (j >= 61) && (j <= 65) ) ch = 'y';
                                                else ch = processedStr.charAt(i);
                        }
                    }

                    else {
                        // Nếu không nằm trong khoảng từ 0 -> 67
                        // thì thay thế bằng ký tự bình thường
                        ch = processedStr.charAt(i);
                    }
                }
                // Nếu không phải dấu cách ---> thay thế
                if (ch != ' ') {
                    // replace changes every later copy of this character too, so each distinct
                    // accented character is handled once.
                    processedStr = processedStr.replace(processedStr.charAt(i), ch);
                }
            }
        }
        return processedStr;
    }
}
