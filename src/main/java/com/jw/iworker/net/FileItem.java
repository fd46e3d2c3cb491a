/*
 * Represents a file or image to be uploaded: its raw bytes plus a name, type, URLs and upload
 * status. The bytes come from a byte array whose image format is detected from its header, from a
 * File, or from a path via setContentsByUrl or fileToBetyArray. Callers track an upload by setting
 * progressNum and updateState, and read the status text and upload type name back. Equality and
 * hashing use only id, so items with the same id count as duplicates in sets and maps.
 */
package com.jw.iworker.net;

import com.jw.iworker.util.FileUtils;
import com.jw.iworker.util.StringUtils;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;

public class FileItem extends com.jw.iworker.io.base.FileItem implements Serializable, Cloneable {
	private static final String TAG = FileItem.class.getSimpleName();

	public static final int FILE_IMAGE_TYPE = 0;
	public static final int FILE_DOC_TYPE = 1;
	public static final int FILE_MEDIA_TYPE = 2;
	public static final String FILE_TYPE_IMAGE = "image";
	public static final String FILE_TYPE_DOC = "doc";
	public static final String FILE_TYPE_MEDIA = "media";
	public static final String FILE_TYPE_PIC = "pic";
	public static final int FILE_TYPE_DOCMENT = 0;
	public static final int FILE_TYPE_FLODER = 1;

	public static final int UPDATE_FILE_STATE_NORMAL = 0;
	public static final int UPDATE_FILE_STATE_WAITTING = 1;
	public static final int UPDATE_FILE_STATE_UPLOADING = 2;
	public static final int UPDATE_FILE_STATE_COMPLETE = 3;
	public static final int UPDATE_FILE_STATE_FAILED = 4;
	/**
	 * 1024 * 1024 * 10 = 10,485,760 bytes.
	 */
	public static final long SELECT_MAX_FILE_SIZE = 1024 * 1024 * 10;
	/**
	 * Holds one of the UPDATE_FILE_STATE_* values; setProgressNum can move it to complete on its
	 * own.
	 */
	public int updateState;
	public int progressNum;
	public int isFileType;
	public String mFilePath;

	public static final int IMAGE_DEFAULT_ID = 0;
	public static final int IMAGE_DEFAULT_COUNT = 100;

	/**
	 * Shared instance with id 0, an empty url and count 100; because equals compares only id, any
	 * other item with id 0 is equal to it.
	 */
	public static final FileItem DEFUALT_IAMGE_INFO = new FileItem(
			FileItem.IMAGE_DEFAULT_ID, "", IMAGE_DEFAULT_COUNT, "最近照片");

	private int id;
	private boolean isComeService;
	private byte[] content;
	private String name;
	private String type;
	private String url;
	private String thumbnailsUrl;
	private int count;
	private String floderId;
	/**
	 * Selects the name returned by getUpdateTypeFileName; 0 (the default) means the image type.
	 */
	private int typeUpdate;
	private boolean isSelect;
	private long lastUpdateTime;
	private long fileSize;

	private static final String _GIF = "gif";
	private static final String _PNG = "png";
	private static final String _JPEG = "jpeg";
	private static final String _BMP = "bmp";

	public FileItem() {
	}

	public FileItem(int id, String url) {
		this.id = id;
		this.url = url;
	}

	public FileItem(int id, String url, int count, String name) {
		this(id, url);
		this.count = count;
		this.name = name;

	}

	public FileItem(byte[] content, String name, String type) {
		this.content = content;
		this.name = name;
		this.type = type;
	}

	public FileItem(byte[] content) {
		// The name is the current time in milliseconds; the image constructor then appends the
		// detected extension.
		this(getImageTempName(), content);
	}

	public FileItem(byte[] content, int type) {
		this(getImageTempName(), content);
		this.typeUpdate = type;
	}

	public FileItem(String name, byte[] content) {
		// Null content fails here with a NullPointerException, because the format checks read
		// bytes.length.
		String imgtype = getImageType(content);
		// Any bytes not recognised as GIF, PNG, JPEG or BMP are rejected, so an item built this
		// way always holds a known image format.
		if (imgtype != null
				&& (imgtype.equalsIgnoreCase(_GIF)
						|| imgtype.equalsIgnoreCase(_PNG)
						|| imgtype.equalsIgnoreCase(_JPEG) || imgtype
							.equalsIgnoreCase(_BMP))) {
			this.content = content;
			// For example name "123" with JPEG bytes becomes "123.jpeg" and type "jpeg".
			this.name = name + "." + imgtype;
			this.type = imgtype;
		} else {
			throw new IllegalStateException(
					"Unsupported image type, Only Suport JPG ,GIF,PNG!");
		}

	}

	public static String getImageTempName() {
		return String.valueOf(System.currentTimeMillis());
	}

	public FileItem(File file) {
		if (file == null) {
			throw new IllegalArgumentException(
					"The parameter file must not be null!");
		}
		this.name = file.getName();
		// Takes the text after the last dot: "report.pdf" gives "pdf"; with no dot lastIndexOf
		// returns -1, so "README" gives the whole name.
		this.type = this.name.substring(this.name.lastIndexOf(".") + 1);
		ByteArrayOutputStream bos = null;
		BufferedInputStream in = null;
		try {
			bos = new ByteArrayOutputStream(1024);
			byte[] temp = new byte[1024];
			int size = 0;
			in = new BufferedInputStream(new FileInputStream(file));
			// Copies the whole file in 1024-byte chunks; read returns -1 only at end of stream.
			while ((size = in.read(temp)) != -1) {
				bos.write(temp, 0, size);
			}
			this.content = bos.toByteArray();
		} catch (FileNotFoundException e) {
			throw new IllegalArgumentException("The parameter file not found!");
		} catch (IOException e) {
			throw new IllegalArgumentException("The parameter file is valid!");
		} finally {
			FileUtils.closeQuietly(bos);
			FileUtils.closeQuietly(in);
		}
	}

	public void setContentsByUrl(String url) {
		// A blank path leaves the item unchanged; only content is replaced, never name or type.
		if (!StringUtils.isBlank(url)) {
			File file;
			ByteArrayOutputStream bos = null;
			BufferedInputStream in = null;
			try {
				file = new File(url);
				// A missing file is rejected before any stream is opened.
				if (!file.exists()) {
					throw new IllegalArgumentException(
							"The parameter file must not be null!");
				} else {
					bos = new ByteArrayOutputStream(1024);
					byte[] temp = new byte[1024];
					int size = 0;
					in = new BufferedInputStream(new FileInputStream(file));
					while ((size = in.read(temp)) != -1) {
						bos.write(temp, 0, size);
					}
					this.content = bos.toByteArray();
				}
			} catch (FileNotFoundException e) {
				throw new IllegalArgumentException(
						"The parameter file not found!");
			} catch (IOException e) {
				throw new IllegalArgumentException(
						"The parameter file is valid!");
			} finally {
				FileUtils.closeQuietly(bos);
				FileUtils.closeQuietly(in);
			}
		}
	}

	/**
	 * The buffer is sized from file.length(), which is 0 for a missing file. Failures are
	 * printed, content is cleared and the method returns null.
	 */
	public byte[] fileToBetyArray(String path) {
		// The bytes are also stored in the content field, so this replaces the item's content as
		// well as returning it.
		File file = new File(path);
		FileInputStream in = null;
		try {
			content = new byte[(int) file.length()];
			in = new FileInputStream(file);
			in.read(content);
			in.close();
		} catch (Exception e) {
			e.printStackTrace();
			content = null;
		} finally {
			FileUtils.closeQuietly(in);
		}
		return content;

	}

	public int getId() {
		return id;
	}

	public boolean isComeService() {
		return isComeService;
	}

	public void setIsComeService(boolean isComeService) {
		this.isComeService = isComeService;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public byte[] getContent() {
		return content;
	}

	public void setContent(byte[] content) {
		this.content = content;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getThumbnailsUrl() {
		return thumbnailsUrl;
	}

	public void setThumbnailsUrl(String thumbnailsUrl) {
		this.thumbnailsUrl = thumbnailsUrl;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public String getFloderId() {
		return floderId;
	}

	public void setFloderId(String floderId) {
		this.floderId = floderId;
	}

	public int getTypeUpdate() {
		return typeUpdate;
	}

	public void setTypeUpdate(int typeUpdate) {
		this.typeUpdate = typeUpdate;
	}

	public boolean isSelect() {
		return isSelect;
	}

	public void setSelect(boolean isSelect) {
		this.isSelect = isSelect;
	}

	public long getLastUpdateTime() {
		return lastUpdateTime;
	}

	public void setLastUpdateTime(long lastUpdateTime) {
		this.lastUpdateTime = lastUpdateTime;
	}

	public long getFileSize() {
		return fileSize;
	}

	public void setFileSize(long fileSize) {
		this.fileSize = fileSize;
	}

	public int getUpdateState() {
		return updateState;
	}

	public void setUpdateState(int updateState) {
		this.updateState = updateState;
	}

	public int getProgressNum() {
		return progressNum;
	}

	public int getIsFileType() {
		return isFileType;
	}

	public void setIsFileType(int isFileType) {
		this.isFileType = isFileType;
	}

	public String getmFilePath() {
		return mFilePath;
	}

	public void setmFilePath(String mFilePath) {
		this.mFilePath = mFilePath;
	}

	public void setProgressNum(int progressNum) {
		this.progressNum = progressNum;
		// Reaching 100 or more marks the upload complete; lower values leave updateState as it is,
		// so lowering progress does not undo completion.
		if (this.progressNum >= 100) {
			this.updateState = UPDATE_FILE_STATE_COMPLETE;
		}
	}

	/**
	 * Each known state maps to its own status text; NORMAL and any unknown value both give an
	 * empty string.
	 */
	public String getStateMsg() {
		if (updateState == UPDATE_FILE_STATE_NORMAL) {
			return "";
		} else if (updateState == UPDATE_FILE_STATE_WAITTING) {
			return "等待上传...";
		} else if (updateState == UPDATE_FILE_STATE_UPLOADING) {
			return "正在上传...";
		} else if (updateState == UPDATE_FILE_STATE_FAILED) {
			return "上传失败";
		} else if (updateState == UPDATE_FILE_STATE_COMPLETE) {
			return "上传已完成";
		} else {
			return "";
		}

	}

	public String getUpdateTypeFileName() {
		String name = "";
		if (typeUpdate == FILE_IMAGE_TYPE) {
			name = FILE_TYPE_IMAGE;
		} else if (typeUpdate == FILE_MEDIA_TYPE) {
			name = FILE_TYPE_MEDIA;
		} else if (FILE_DOC_TYPE == typeUpdate) {
			// Document uploads use the item's own type, such as the extension taken by the File
			// constructor.
			name = this.getType();
		} else {
			// Unknown typeUpdate values fall back to the image name, as does the default 0.
			name = FILE_TYPE_IMAGE;
		}
		return name;
	}

	public String getImageUrl() {
		// Prefers the thumbnail, then the full URL, and returns an empty string rather than null
		// when neither is set.
		if (StringUtils.isNotBlank(thumbnailsUrl)) {
			return thumbnailsUrl;
		} else if (StringUtils.isNotBlank(this.getUrl())) {
			return url;
		}
		return "";
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Depends only on id, matching equals: id 5 gives 31 * 1 + 5 = 36.
		result = prime * result + getId();
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Compares runtime classes, so a subclass instance is never equal to a plain FileItem even
		// with the same id.
		if (getClass() != obj.getClass())
			return false;
		FileItem other = (FileItem) obj;
		// All other fields are ignored; two items left at the default id 0 are equal.
		if (getId() != other.getId())
			return false;
		return true;
	}

	public static String getImageType(File file) {
		String type = null;

		// A null or missing file yields null, the same result as an unrecognised format.
		if (file == null || !file.exists()) {
			return type;
		}
		InputStream in = null;
		try {
			in = new FileInputStream(file);
			// The stream is closed here in finally, because the stream overload does not close it.
			type = getImageType(in);
		} catch (IOException e) {
			// unreadable file: type stays unknown
		} finally {
			FileUtils.closeQuietly(in);
		}
		return type;
	}

	public static String getImageType(InputStream in) {
		String type = null;
		try {
			if (in != null) {
				// the header bytes are enough to detect the image format
				byte[] bytes = new byte[8];
				// Reads at most eight bytes, the length of the longest signature checked;
				// positions not filled stay zero, and the stream is left advanced past them.
				in.read(bytes);
				type = getImageType(bytes);
			}
		} catch (IOException e) {
			// unreadable stream: type stays unknown
		}
		return type;
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}

	public static String getImageType(byte[] bytes) {
		String type = null;
		// Checks run in a fixed order and the first match wins; the result is a lowercase name
		// from the constants, or null when nothing matches.
		if (isJPEG(bytes)) {
			type = _JPEG;
		} else if (isGIF(bytes)) {
			type = _GIF;
		} else if (isPNG(bytes)) {
			type = _PNG;
		} else if (isBMP(bytes)) {
			type = _BMP;
		}
		return type;
	}

	private static boolean isJPEG(byte[] b) {
		// Each check tests the array length first, so a short header returns false instead of
		// throwing an index exception.
		if (b.length >= 2) {
			return (b[0] == (byte) 0xFF) && (b[1] == (byte) 0xD8);
		}
		return false;

	}

	private static boolean isGIF(byte[] b) {
		if (b.length >= 6) {
			// Accepts two variants that differ only in the fifth byte, '7' or '9'.
			return b[0] == 'G' && b[1] == 'I' && b[2] == 'F' && b[3] == '8'
					&& (b[4] == '7' || b[4] == '9') && b[5] == 'a';
		}
		return false;
	}

	private static boolean isPNG(byte[] b) {
		if (b.length >= 8) {
			return (b[0] == (byte) 137 && b[1] == (byte) 80 && b[2] == (byte) 78
					&& b[3] == (byte) 71 && b[4] == (byte) 13 && b[5] == (byte) 10
					&& b[6] == (byte) 26 && b[7] == (byte) 10);
		}
		return false;
	}

	private static boolean isBMP(byte[] b) {
		if (b.length >= 2) {
			return (b[0] == 0x42) && (b[1] == 0x4d);
		}
		return false;
	}
}
