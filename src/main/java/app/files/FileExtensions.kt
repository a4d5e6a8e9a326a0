package app.files

import java.io.File

abstract class FileExtensions {

    companion object {

        // Extension to get file extension from a File object
        @JvmStatic
        fun File.getFileExtension(): String {
            // Text after the last dot: "a.tar.gz" gives "gz"; a name with no dot gives "".
            return this.name.substringAfterLast('.', "")
        }
    }
}
