/*
 * Creates a file at a given path, making any missing parent directories, and returns it; null
 * means a directory, the file or an I/O step failed. With flag set, an existing file is deleted
 * and recreated empty; without it, an existing file is returned as is.
 */
package road.norrira.cq.ui.guanggao;

import java.io.File;
import java.io.IOException;

public final class MyUtil {
	
    public static File createFile(String filePath, boolean flag) {	//路径名filePath是否被强制覆盖flag
        File file = null;
        try {
            file = new File(filePath);
            if (!file.exists()) {
                File parent = file.getAbsoluteFile().getParentFile();
                if (!parent.exists() && !parent.mkdirs()) {
                    file = null;	//创建目录失败
                } else if (!file.createNewFile()) {
                    file = null;	//文件创建失败
                }
            } else if (flag) {	//文件存在同时且需要强制覆盖，即重新创建此文件
            	System.out.println("覆盖文件：" + file);
                file.delete();
                file.createNewFile();
            }
        } catch (IOException e) {
        	System.out.println("myutil   异常：：" + e.getMessage());
            e.printStackTrace();
            file = null;
        }
        return file;
    }
}
