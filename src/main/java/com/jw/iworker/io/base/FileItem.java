/*
 * Holds one file or image for upload or display: its server id, name, extension type, raw bytes,
 * URLs and upload progress. Constructors fill the bytes from a byte array or a File, and
 * setContentsByUrl or fileToBetyArray can fill them later. The image constructors that take a byte
 * array check the leading bytes with getImageType and accept only JPEG, GIF, PNG or BMP.
 * typeUpdate picks the upload category that getUpdateTypeFileName turns into a field name.
 * updateState and progressNum drive getStateMsg, and equality and hashing use only the id.
 */
package com.jw.iworker.io.base;

import com.jw.iworker.util.FileUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;

/**
 *
 *         文件类型基类
 * 
 */
@SuppressWarnings("serial")
public class FileItem implements Serializable,Cloneable {
	/**
	 * 文档类型
	 */
	public static final int FILE_DOC_TYPE = 1;
	/**
	 * Values for typeUpdate: getUpdateTypeFileName maps 0 to "image", 2 to "media" and 1 to the
	 * file's own type.
	 */
	public static final int FILE_IMAGE_TYPE = 0;
	public static final int FILE_MEDIA_TYPE = 2;
	/**
	 * 上传媒体文件名
	 */
	public static final String FILE_TYPE_MEDIA = "media";
	private static final String TAG = FileItem.class.getSimpleName();
	/**
	 * 文档
	 */
	public static final int FILE_TYPE_DOCMENT = 0;
	/**
	 * 文件夹
	 */
	public static final int FILE_TYPE_FLODER = 1;

	/**
	 * FILE_TYPE_IMAGE is what getUpdateTypeFileName returns for image uploads and for any unknown
	 * typeUpdate value.
	 */
	public static final String FILE_TYPE_IMAGE = "image";
	public static final String FILE_TYPE_DOC = "doc";
	public static final String FILE_TYPE_PIC = "pic";


	/**
	 * Extensions returned by getImageType and appended to the generated name, so a PNG upload is
	 * named as the timestamp plus ".png".
	 */
	private static final String _JPEG = "jpeg";
	private static final String _PNG = "png";
	private static final String _GIF = "gif";
	private static final String _BMP = "bmp";

	/**
	 * 文件服务端id
	 */
	private int id;

	/**
	 * 文件名称
	 */
	private String name;
	/**
	 * 文件大小
	 */
	private long fileSize;
	/**
	 * 文件服务端创建时间
	 */
	private long lastUpdateTime;
	/**
	 * 文件所在文件夹
	 */
	private String floderId;

	/**
	 * 文件内容
	 */
	private byte[] content;

	/**
	 * 文件类型,eg: jpg
	 */
	private String type;

	/**
	 * 原图地址
	 */
	private String url;

	/**
	 * 缩略图地址
	 */
	private String thumbnailsUrl;

	/**
	 * 图片影响数目
	 */
	private int count;

	/**
	 * 文件上传类型
	 * 0 图片
	 * 1 自定义类型
	 * 2 媒体
	 */
	private int typeUpdate = FILE_IMAGE_TYPE;

	/**
	 * 用来标记文件是否被选中
	 */
	private boolean isSelect = false;

	private boolean isComeService = false;

	/**
	 * 默认图片情况
	 */
	public static final int IMAGE_DEFAULT_ID = 0;
	public static final int IMAGE_DEFAULT_COUNT = 100;
	/**
	 * Single shared instance with id 0, an empty url and count 100; its fields have setters, so a
	 * change made through it is seen by every user of this constant.
	 */
	public static final FileItem DEFUALT_IAMGE_INFO = new FileItem(IMAGE_DEFAULT_ID, "",IMAGE_DEFAULT_COUNT, "最近照片");

	/**
	 * Values for updateState, read by getStateMsg; setProgressNum also moves the state to complete
	 * once progress reaches 100.
	 */
	public static final int UPDATE_FILE_STATE_NORMAL = 0;
	public static final int UPDATE_FILE_STATE_WAITTING = 1;
	public static final int UPDATE_FILE_STATE_UPLOADING = 2;
	public static final int UPDATE_FILE_STATE_COMPLETE = 3;
	public static final int UPDATE_FILE_STATE_FAILED = 4;

	/**
	 * 分享上传执行的状态
	 */
	public int updateState;

	/**
	 * 上传文件的进度数
	 */
	public int progressNum;

	/**
	 * 分享文件上传的类型:
	 */
	public int isFileType;
	/**
	 * Local path of the source file; the byte-and-path constructor sets it to the same value as
	 * url.
	 */
	public String mFilePath;

	public FileItem()
	{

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

	/**
	 * Takes bytes, name and type as given, with no format check.
	 */
	public FileItem(byte[] content, String name, String type)
	{
		this.content = content;
		this.name = name;
		this.type = type;
	}

	/**
	 * 判断传入的图片内容格式是否合乎规范
	 *
	 * @param imageName
	 * @param content
	 */
	public FileItem(String imageName, byte[] content) {
		// The type comes from the bytes, not from imageName. A format outside the four accepted
		// ones, or too few bytes, leaves content, name and type null and only shows a toast.
		String type = getImageType(content);
		if (type != null
				&& (type.equalsIgnoreCase(_GIF) || type
				.equalsIgnoreCase(_PNG) || type.equalsIgnoreCase(_JPEG)
				|| type.equalsIgnoreCase(_BMP))) {
			this.content = content;
			// Example: imageName "123" with PNG bytes yields name "123.png" and type "png".
			this.name = imageName + "." + type;
			this.type = type;
		} else {
			ToastUtils.showShort("上传图片格式不符合");
		}
	}

	public FileItem(byte[] content) {
		// The name is the current time in milliseconds, so two items built in the same millisecond
		// get the same name.
		this(getImageTempName(), content);
	}

	public FileItem(byte[] content, String tempUrl) {
		this(getImageTempName(),content);
		// Set after the chained constructor runs, so the path is kept even when the format check
		// rejected the bytes.
		url = tempUrl;
		mFilePath = tempUrl;
	}

	public FileItem(byte[] content, int type) {
		this(getImageTempName(), content);
		// Replaces the FILE_IMAGE_TYPE default from the field initializer; the format check in the
		// chained constructor still applies.
		typeUpdate = type;
	}

	public static String getImageTempName() {
		return  String.valueOf(System.currentTimeMillis());
	}

	/**
	 * 获得文件名字与格式
	 *
	 * @param file
	 */
	public FileItem(File file) {

		if (null == file) {
			throw new IllegalArgumentException(
					"The parameter file must not be null!");
		}

		name = file.getName();
		// The extension is everything after the last dot: "report.pdf" gives "pdf". A name without
		// a dot gives lastIndexOf -1, so the whole name becomes the type.
		type = name.substring(name.lastIndexOf(".") + 1);

		ByteArrayOutputStream bos = null;
		BufferedInputStream inBuff = null;
		try {
			bos = new ByteArrayOutputStream(1024);
			inBuff = new BufferedInputStream(new FileInputStream(file));
			byte[] buffer = new byte[1024];
			int result = -1;
			// Copies the whole file into memory in 1024-byte chunks until read returns -1.
			while ((result = inBuff.read(buffer)) != -1) {
				bos.write(buffer, 0, result);
			}

			content = bos.toByteArray();

		} catch (FileNotFoundException e) {
			throw new IllegalArgumentException(
					"The parameter file not found!");
		} catch (IOException e) {
			throw new IllegalArgumentException(
					"The parameter file is valid!");
		} finally {
			// Both streams are closed on every path, including the rethrow paths.
			FileUtils.closeQuietly(bos);
			FileUtils.closeQuietly(inBuff);
		}
	}

	public void setContentsByUrl(String path) {
		// A blank path leaves content unchanged, while a path to a missing file throws
		// IllegalArgumentException.
		if (StringUtils.isBlank(path)) {
			return;
		}
		ByteArrayOutputStream bos = null;
		BufferedInputStream inBuff = null;

		try {
			File file = new File(path);
			if (!file.exists()) {
				throw new IllegalArgumentException(
						"The parameter file must not be null!");

			}
			bos = new ByteArrayOutputStream(1024);
			inBuff = new BufferedInputStream(new FileInputStream(file));
			byte[] buffer = new byte[1024];
			int result = -1;
			while ((result = inBuff.read(buffer)) != -1) {
				bos.write(buffer, 0, result);
			}

			content = bos.toByteArray();

		} catch (FileNotFoundException e) {
			throw new IllegalArgumentException(
					"The parameter file not found!");
		} catch (IOException e) {
			throw new IllegalArgumentException(
					"The parameter file is valid!");
		} finally {
			FileUtils.closeQuietly(bos);
			FileUtils.closeQuietly(inBuff);
		}
	}
	
	
	/**
	 * Reads the file at pathString into content and returns that same array. The array is sized
	 * from file.length() cast to int. It is filled in a loop because one read may return fewer
	 * bytes than asked, and stopping short of the size counts as an error.
	 */
	public  byte[] fileToBetyArray(String pathString) {
		File file = new File(pathString);
		FileInputStream in=null;
		try {
			// For a missing file, length() is 0 and opening the stream then fails, so content ends
			// as null.
			int lengh = (int) file.length();
			this.content = new byte[lengh];
			 in = new FileInputStream(file);
			int off = 0;
			int n;
			while (off < lengh && (n = in.read(this.content, off, lengh - off)) != -1) {
				off += n;
			}
			if (off < lengh) {
				throw new IOException("Unexpected end of file");
			}
			in.close();
		} catch (Exception e) {
			// Failures are logged, content is cleared and the method returns null.
			e.printStackTrace();
			this.content = null;
		}finally {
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

	/**
	 * Any value of 100 or more also sets updateState to complete. Lower values leave the state as
	 * it is, so a waiting or failed state is not changed here.
	 */
	public void setProgressNum(int progressNum) {
		this.progressNum = progressNum;
		if (progressNum>= 100) {
			this.updateState = UPDATE_FILE_STATE_COMPLETE;
		}
	}

	/**
	 * Unknown state values return an empty string, the same as the normal state.
	 */
	public String getStateMsg() {
		if (updateState == UPDATE_FILE_STATE_NORMAL)
		{
			return "";
		} else if (updateState == UPDATE_FILE_STATE_WAITTING)
		{
			return "等待上传...";
		} else if (updateState == UPDATE_FILE_STATE_UPLOADING)
		{
			return "正在上传...";
		} else if (updateState == UPDATE_FILE_STATE_FAILED)
		{
			return "上传失败";
		} else if (updateState == UPDATE_FILE_STATE_COMPLETE)
		{
			return "上传已完成";
		}
		return "";
	}

	/**
	 * Example: typeUpdate 1 with type "pdf" returns "pdf"; any value other than 0, 1 or 2 falls
	 * back to "image".
	 */
	public String getUpdateTypeFileName(){
		if (typeUpdate == FILE_IMAGE_TYPE) {
			return FILE_TYPE_IMAGE;
		} else if (typeUpdate == FILE_MEDIA_TYPE) {
			return FILE_TYPE_MEDIA;
		} else if (FILE_DOC_TYPE == typeUpdate) {
			return getType();
		}

		return FILE_TYPE_IMAGE;
	}

	/**
	 * Prefers the thumbnail URL over the full one and returns an empty string, never null, when
	 * both are blank.
	 */
	public String getImageUrl()
	{
		if (StringUtils.isNotBlank(thumbnailsUrl))
		{
			return thumbnailsUrl;
		} else if (StringUtils.isNotBlank(getUrl()))
		{
			return url;
		}

		return "";
	}

	/**
	 * The hash uses only id, matching equals; items that were never given an id all keep 0 and so
	 * compare equal.
	 */
	@Override
	public int hashCode()
	{
		final int prime = 31;
		int result = 1;
		result = prime * result + getId();
		return result;
	}

	@Override
	public boolean equals(Object object)
	{
		if (this == object)
		{
			return true;
		}
		if (object == null)
		{
			return false;
		}
		// Requires the exact same class, so a subclass instance never equals a plain FileItem with
		// the same id.
		if (this.getClass() != object.getClass())
		{
			return false;
		}

		FileItem otherItem = (FileItem) object;
		if (getId() != otherItem.getId())
		{
			return false;
		}

		return true;
	}

	/**
	 * 获取文件类型
	 *
	 * @param file
	 * @return
	 */
	public static String getImageType(File file)
	{
		// Returns null for a null or missing file or a read error; the stream is opened only to
		// check the header and is closed in finally.
		InputStream inputStream = null;
		if (file != null && file.exists()) {
			try {
				inputStream = new FileInputStream(file);
				return getImageType(inputStream);
			} catch (IOException e) {
				return null;
			}finally {
				FileUtils.closeQuietly(inputStream);
			}
		}
		return null;
	}

	/**
	 * Consumes up to eight bytes from the stream without mark or reset, so the caller's stream
	 * position moves; the caller still owns the stream and closes it.
	 */
	public static String getImageType(InputStream inputStream)
	{
		if (inputStream == null)
		{
			return null;
		}

		// Eight bytes is the longest signature checked, the PNG one.
		byte[] bytes = new byte[8];
		try
		{
			inputStream.read(bytes);
			return getImageType(bytes);
		}
		catch (IOException e)
		{
			return null;
		}
	}

	/**
	 * Object.clone copies fields shallowly, so the clone shares the same content byte array.
	 */
	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return super.clone();
	}

	/**
	 * Checks run in the order JPEG, GIF, PNG, BMP and the first match wins; null or too-short
	 * input matches none and returns null.
	 */
	public static String getImageType(byte[] bytes)
	{
		if (isJPEG(bytes))
		{
			return _JPEG;
		}

		if (isGIF(bytes))
		{
			return _GIF;
		}

		if (isPNG(bytes))
		{
			return _PNG;
		}

		if (isBMP(bytes))
		{
			return _BMP;
		}

		return null;
	}

	private static boolean isJPEG(byte[] b)
	{
		if (b == null)
		{
			return false;
		}

		if (b.length < 2)
		{
			return false;
		}

		// Compares the two-byte JPEG start marker.
		return (b[0] == (byte) 0xFF) && (b[1] == (byte) 0xD8);
	}

	private static boolean isGIF(byte[] b)
	{
		if (b == null)
		{
			return false;
		}

		if (b.length < 6)
		{
			return false;
		}

		// Accepts both the GIF87a and GIF89a headers.
		return b[0] == 'G'
				&& b[1] == 'I'
				&& b[2] == 'F'
				&& b[3] == '8'
				&& (b[4] == '7' || b[4] == '9')
				&& b[5] == 'a';
	}

	private static boolean isPNG(byte[] b)
	{
		if (b == null)
		{
			return false;
		}

		if (b.length < 8)
		{
			return false;
		}

		// Compares the full eight-byte PNG signature.
		return (b[0] == (byte) 137 && b[1] == (byte) 80 && b[2] == (byte) 78
				&& b[3] == (byte) 71 && b[4] == (byte) 13 && b[5] == (byte) 10
				&& b[6] == (byte) 26 && b[7] == (byte) 10);
	}

	private static boolean isBMP(byte[] b)
	{
		if (b == null)
		{
			return false;
		}

		if (b.length < 2)
		{
			return false;
		}

		// Compares the two-byte BMP header.
		return (b[0] == 0x42) && (b[1] == 0x4d);
	}

	/**
	 * Each row pairs a lower-case extension, leading dot included, with its MIME type, so a lookup
	 * must include the dot and match case.
	 */
	public final static  String[][] MIME_MapTable = {
			//{后缀名，MIME类型}
			{".pdf","application/pdf"},
			{".doc","application/msword"},
			{".docx","application/vnd.openxmlformats-officedocument.wordprocessingml.document"},
			{".xls","application/vnd.ms-excel"},
			{".xlsx","application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"},
			{".ppt","application/vnd.ms-powerpoint"},
			{".pptx","application/vnd.openxmlformats-officedocument.presentationml.presentation"},
			{".txt","application/txt"},
			{".rtf","application/rtf"}
	};

}
