package com.blankj.utilcode.util;

import java.io.File;

/** Stand-in for the util library: deletes files. */
public class i_2 {

    public static boolean d(String filePath) {
        return c(new File(filePath));
    }

    public static boolean c(File file) {
        return file.delete();
    }
}
