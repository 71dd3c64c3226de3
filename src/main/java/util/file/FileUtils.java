/*
 * Holds one static helper that deletes a file tree depth-first, children before parents.
 */
package util.file;

import java.io.File;

/**
 * 文件工具
 */
public final class FileUtils {

    private FileUtils() {
    }

    /**
     * 删除文件或整个目录（含其中所有文件和子目录）；null 或不存在时什么也不做。
     */
    public static void deleteRecursively(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        // Comes after the children are gone, since a directory must be empty before it can be
        // deleted.
        file.delete();
    }
}
