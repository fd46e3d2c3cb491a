package com.jw.iworker.module.erpSystem.cashier.device;

import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * One open serial port: the device file under /dev is opened for reading and writing, a thread
 * hands what arrives to onDataReceived, and pushMsg/getOutputStream write to it. Baud rate, data
 * bits, stop bits and parity are not applied: the port keeps the line settings the system gave it.
 */
public class SerialUtils {

    private static final String TAG = "SerialUtils";

    private final String path;

    private InputStream inputStream;
    private OutputStream outputStream;
    private ReadThread readThread;

    public SerialUtils(String path, int baudrate, int databits, int stopbits, char parity) throws IOException {
        this.path = path;
        File device = new File(path == null ? "" : path);
        if (!device.exists() || !device.canRead() || !device.canWrite()) {
            throw new IOException("serial port " + path + " can not be opened");
        }
        inputStream = new FileInputStream(device);
        outputStream = new FileOutputStream(device);
        readThread = new ReadThread();
        readThread.start();
    }

    /**
     * Called on the reading thread with the bytes read and their count.
     */
    protected void onDataReceived(byte[] buffer, int size) {
    }

    public OutputStream getOutputStream() {
        return outputStream;
    }

    public void pushMsg(byte[] data) {
        if (outputStream == null || data == null) {
            return;
        }
        try {
            outputStream.write(data);
            outputStream.flush();
        } catch (IOException e) {
            Log.e(TAG, "write to " + path + " failed", e);
        }
    }

    public void closeSerialPort() {
        if (readThread != null) {
            readThread.interrupt();
            readThread = null;
        }
        try {
            if (inputStream != null) {
                inputStream.close();
            }
            if (outputStream != null) {
                outputStream.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        inputStream = null;
        outputStream = null;
    }

    private class ReadThread extends Thread {
        @Override
        public void run() {
            byte[] buffer = new byte[64];
            while (!isInterrupted()) {
                try {
                    InputStream in = inputStream;
                    if (in == null) {
                        return;
                    }
                    int size = in.read(buffer);
                    if (size < 0) {
                        return;
                    }
                    if (size > 0) {
                        byte[] data = new byte[size];
                        System.arraycopy(buffer, 0, data, 0, size);
                        onDataReceived(data, size);
                    }
                } catch (IOException e) {
                    return;
                }
            }
        }
    }

    /**
     * The serial ports of the system: for each serial driver listed in /proc/tty/drivers, the
     * device files under /dev that start with its name (e.g. ttyS0 (serial) at /dev/ttyS0).
     */
    public static List<SerialDevicesInfo> getAllDevices() throws IOException {
        List<SerialDevicesInfo> devices = new ArrayList<>();
        BufferedReader reader = new BufferedReader(new FileReader("/proc/tty/drivers"));
        try {
            String line;
            while ((line = reader.readLine()) != null) {
                String[] w = line.trim().split(" +");
                if (w.length < 5 || !"serial".equals(w[w.length - 1])) {
                    continue;
                }
                String driver = w[0];
                String root = w[w.length - 4];
                File[] files = new File("/dev").listFiles();
                if (files == null) {
                    continue;
                }
                for (File file : files) {
                    if (file.getAbsolutePath().startsWith(root)) {
                        devices.add(new SerialDevicesInfo(file.getName() + " (" + driver + ")", file.getAbsolutePath()));
                    }
                }
            }
        } finally {
            reader.close();
        }
        return devices;
    }
}
