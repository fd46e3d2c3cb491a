/*
 * Makes a deep copy of an object with Java serialization. It writes the object to an in-memory
 * buffer and reads a new instance back from those bytes.
 */
package com.jw.iworker.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class BeanCloneUtils {

    /**
     * src and every object it reaches must be Serializable. Otherwise the failure is rethrown as a
     * RuntimeException. A null src returns null.
     */
    public static <T> T cloneTo(T src) throws RuntimeException {
        if (src == null) {
            return null;
        }
        ByteArrayOutputStream memoryBuffer = new ByteArrayOutputStream();
        ObjectOutputStream out = null;
        ObjectInputStream in = null;
        try {
            out = new ObjectOutputStream(memoryBuffer);
            out.writeObject(src);
            out.flush();
            in = new ObjectInputStream(new ByteArrayInputStream(memoryBuffer.toByteArray()));
            // 返回生成的新对象
            return (T) in.readObject();
        } catch (Exception e) {
            // Wraps any write, read or class-lookup failure in an unchecked RuntimeException.
            throw new RuntimeException(e);
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    throw new RuntimeException(e);
                }
            }
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    throw new RuntimeException(e);
                }
            }
        }
    }
}
