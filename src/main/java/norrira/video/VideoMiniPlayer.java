/*
 * Plays a network video stream in an Android view and carries two-way 8 kHz audio, with the native
 * libraries doing the network work and the decoding. play() chooses a path from the URL scheme:
 * "private" and "mjpeg" URLs go through ReceiveThread, which connects and then starts
 * PrivateThread and HeartBeatThread, while any other scheme goes through RTSPInitThread and then
 * RTSPThread. The decode threads write pixels into mPixel and call postInvalidate, and onDraw then
 * copies those pixels into a bitmap. The shared isQuit flag ends each streaming and audio loop,
 * and the running flags let stopVideo wait for the decode thread to finish. init() must run before
 * play() or any drawing.
 */
package norrira.video;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.AudioTrack;
import android.media.MediaRecorder;
import android.util.AttributeSet;
import android.view.View;

import java.net.InetAddress;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.UnknownHostException;
import java.nio.ByteBuffer;
import java.util.concurrent.Semaphore;

/**
 * A view that draws decoded frames and owns the worker threads that feed it. Every field here is
 * shared between the UI thread and those workers without locking.
 */
public class VideoMiniPlayer extends View{

	/**
	 * Capture scratch buffer, sized in _init to the minimum recorder buffer, so one read never
	 * asks for more than it holds.
	 */
	protected byte[] m_in_bytes;
    private int m_out_buf_size;
    private AudioTrack mAudioTrack;
	
    private int m_in_buf_size;
    private AudioRecord mAudioRecord; 
    /**
     * Bytes per outgoing and incoming audio packet. At 8000 samples/s, mono, 16-bit, 640 bytes is
     * 320 samples, which is 40 ms of sound.
     */
    private static final int PKG_SIZE = 640;
    /**
     * Hands microphone bytes from AudioRecordThread to SendRecordThread. 200000 bytes holds 12.5 s
     * of 16000-byte-per-second audio.
     */
    BufferQueue audioQueue = new BufferQueue(200000);
	
	private Bitmap videoBitmap;
	/**
	 * Decoder output in RGB_565, 2 bytes per pixel. It is wrapped by buffer, so whatever the
	 * decoder writes here is what onDraw copies.
	 */
	private byte[] mPixel;
	private Context mContext;
	
	/**
	 * Native entry points. Callers here treat a negative result as failure, and each receive call
	 * returns a byte count, with 0 meaning nothing is ready, and fills type[0] and pts[0].
	 */
	public native int InitPrivate(String ip, int port, String user, String pwd, String packagename);
	public native int ExitPrivate();
	public native int InitMJPEG(String ip, int port, String user, String pwd, String packagename);
	public native int RTSPInit(String url, String packagename);
	public native int RTSPStop();
	public native int RTSPExit();
	public native int RTSPRcv(byte[] buf, int[] type, long[] pts);
	public native int InitDecoder(int codec_id, int width, int height, String packagename);
	public native int UninitDecoder();
	public native int DecoderNal(byte[] nal, int nal_len, byte[] pixel);
	public native int DecoderNal2(byte[] nal, int nal_len, byte[] pixel);
	public native int RcvVideoBuf(byte[] buf, int[] type, long[] pts);
	public native double RTSPQueryFlow();
	public native double QueryFlow();
	public native int RTSPQueryQueueSize();
	public native int QueryVideoQueueSize();
	public native int RTSPNextTime(long[] pts);
	public native int NextTime(long[] pts);
	public native int SendHeartBeat();
	public native int SendReqAudioStream();
	public native int RcvAudioBuf(byte[] buf, int[] type, long[] pts);
	public native int SendCancelAudioStream();
	public native int SendAudioStream(byte[] buf, int size);
	public native int SendMJPEGHeartBeat();
	public native int SendReqTalk();
	public native int SendCancelTalk();
	
	static {
		// Both libraries are loaded once, when the class is first initialized and before any
		// native method can be called.
		System.loadLibrary("codec");
		System.loadLibrary("cellcomvideo");
	}
	
	private String mProtocol;
	private String mCurrentUrl;
	
	private boolean isQuit = false;
	
	private String mPackageName;
	
	/**
	 * Rolling window of the last four bytes MergeBuffer has seen. It equals 1 exactly when those
	 * bytes were 00 00 00 01, the H.264 start code. Both decode threads share it.
	 */
	private int mTrans = 0x0f0f0f0f;
	
	private IPlayerEventHandler mPlayerEventHandler = null;
	
	private String mURL;
	
	private String mIp;
	private int mPort;
	private String mUser;
	private String mPassword;
	
	/**
	 * Set by the decode threads while they run and polled by stopVideo to learn when teardown has
	 * finished.
	 */
	private boolean mPrivateIsRunning = false;
	private boolean mRTSPIsRunning = false;
	private boolean mAudioIsPlaying = false;
	private boolean mAudioIsRecording = false;
	
	private static final int CODEC_H264 = 1;
	private static final int CODEC_MJPEG = 2;
	
	/**
	 * Size the decoder outputs and mPixel holds, fixed by init().
	 */
	private int mFixedVideoWidth;
	private int mFixedVideoHeight;
	
	/**
	 * Display size set by setVideoSize. When it differs from the fixed size, onDraw scales each
	 * frame.
	 */
	private int mVideoWidth;
	private int mVideoHeight;
	
	/**
	 * Either CODEC_H264 or CODEC_MJPEG. play() sets it from the scheme, and it chooses the connect
	 * call, decoder and heartbeat on the private path.
	 */
	private int playType = 0;
    
	public VideoMiniPlayer(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.mContext = context;
		_init(context);
	}

	public VideoMiniPlayer(Context context) {
		super(context);
		this.mContext = context;
		_init(context);
	}
	
	/**
	 * Builds an 8 kHz mono 16-bit player and microphone recorder at the platform minimum buffer
	 * sizes when the view is built, whether or not audio is ever used.
	 */
	private void _init(Context context) {
		mPackageName = context.getPackageName();
		
		m_out_buf_size = AudioTrack.getMinBufferSize(8000,
				AudioFormat.CHANNEL_OUT_MONO,
				AudioFormat.ENCODING_PCM_16BIT);
		
		mAudioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, 8000,
				AudioFormat.CHANNEL_OUT_MONO,
				AudioFormat.ENCODING_PCM_16BIT, m_out_buf_size,
				AudioTrack.MODE_STREAM);
		
		m_in_buf_size = AudioRecord.getMinBufferSize(8000,
				AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
		
		mAudioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, 8000,
				AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT,
				m_in_buf_size);

		m_in_bytes = new byte[m_in_buf_size];
	}
	
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
	}

	/**
	 * The handler receives playerPlaying, playerNetworkError and playerStopped from the worker
	 * threads, not the UI thread.
	 */
	public void registerPlayerEventHandler(IPlayerEventHandler eventHandler) {
		mPlayerEventHandler = eventHandler;
	}
	
	/**
	 * Runs after a decode thread calls postInvalidate. It needs init() first, because buffer and
	 * videoBitmap are null until then.
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		// The scaled bitmap from the previous frame is recycled here, one frame later, once it is
		// no longer being drawn.
		if (resizeBmp != null) {
			resizeBmp.recycle();
			resizeBmp = null;
		}
		
		// copyPixelsFromBuffer reads from the buffer's current position and moves it forward, so
		// rewinding makes each frame copy start at byte 0 of mPixel.
		buffer.rewind();
		videoBitmap.copyPixelsFromBuffer(buffer);
		if (mVideoWidth == mFixedVideoWidth && mVideoHeight == mFixedVideoHeight) {
			canvas.drawBitmap(videoBitmap, 0, 0, (Paint)null);
		} else {
			resizeBmp = scaleVideo();
			canvas.drawBitmap(resizeBmp, 0, 0, (Paint)null);
		}
	}
	
	/**
	 * mScaleMatrix is built by setVideoSize. resizeBmp holds the latest scaled frame until the
	 * next onDraw recycles it.
	 */
	Matrix mScaleMatrix = null;
	Bitmap resizeBmp = null;
	Bitmap resizeBmpRecycle = null;
	Bitmap videoBitmapRecycle = null;
	/**
	 * Makes a new bitmap each frame by applying mScaleMatrix to the whole videoBitmap, with
	 * filtering on.
	 */
	private Bitmap scaleVideo() {
		Bitmap resizeBitmap = Bitmap.createBitmap(videoBitmap, 0, 0, videoBitmap.getWidth(), videoBitmap.getHeight(), mScaleMatrix, true);
		return resizeBitmap;
	}
	
	/**
	 * Copies bytes from SockBuf, starting at SockBufUsed, into NalBuf at NalBufUsed. It stops when
	 * SockRemain is used up, when NalBuf is full, or just after a start code completes, and
	 * returns the count copied. Example: with bytes AA 00 00 00 01 BB it copies five bytes and
	 * returns 5. NalBuf then ends with the next NAL's start code, and BB is left for the following
	 * call.
	 */
	private int MergeBuffer(byte[] NalBuf, int NalBufUsed, byte[] SockBuf, int SockBufUsed, int SockRemain) {
		int  i = 0;
		byte Temp;
		
		for (i = 0; i < SockRemain && i + NalBufUsed < NalBuf.length; i++) {
			Temp = SockBuf[i + SockBufUsed];
			NalBuf[i + NalBufUsed] = Temp;
			
			// Each shift pushes the oldest byte out. A negative byte sign-extends into the upper
			// bits, but four later shifts clear them, so the test below still matches only 00 00
			// 00 01.
			mTrans <<= 8;
			mTrans |= Temp;
			
			if (mTrans == 0x00000001) {
				// The start code's final byte counts as consumed before the loop is left.
				i++;
				break;
			}
		}
		return i;
	} 
	
	public void resume() {
		
	}
	
	public void pause() {
		
	}
	
	long lasttime = 0;
	
	/**
	 * Returns -1 if the URL cannot be parsed or its host cannot be resolved, and otherwise returns
	 * 0 at once. Connection failures later on are reported through the event handler.
	 */
	public int play(String url) {
		mCurrentUrl = url.trim();
		lasttime = 0;
		
		URI Uri;
		try {
			Uri = new URI(mCurrentUrl);
			
			isQuit = false;
			
			mProtocol = Uri.getScheme();
			
			// The private and mjpeg paths need a numeric address, port and credentials for the
			// native connect calls. Every other scheme passes the whole URL to the native RTSP
			// code.
			if (mProtocol.equals(String.valueOf("private")) || mProtocol.equals(String.valueOf("mjpeg"))) {
				String UserInfo = Uri.getUserInfo();
				String ip = Uri.getHost();
				
				try {
					// Resolves the host on the calling thread. The numeric address string is what
					// is passed on to native code.
					InetAddress x = java.net.InetAddress.getByName(ip);
					ip = x.getHostAddress();
				} catch (UnknownHostException e1) {
					e1.printStackTrace();
					isQuit = true;
					return -1;
				}
				
				mIp = "";
				mIp = ip;
				mPort = 0;
				// URI.getPort returns -1 when the URL gives no port.
				mPort = Uri.getPort();
				mUser = "";
				mPassword = "";
				if (UserInfo != null) {
					// Splits at the first colon only, so "admin:pa:ss" gives user "admin" and
					// password "pa:ss". User info with no colon is all user name, with an empty
					// password.
					int sep = UserInfo.indexOf(':');
					mUser = sep >= 0 ? UserInfo.substring(0, sep) : UserInfo;
					mPassword = sep >= 0 ? UserInfo.substring(sep + 1) : "";
				}
				
				if (mProtocol.equals(String.valueOf("private"))) {
					playType = CODEC_H264;
				} else {
					playType = CODEC_MJPEG;
				}
				
				ReceiveThread mReceiveThread = new ReceiveThread();
				mReceiveThread.start();
				
			} else {			
				mURL = mCurrentUrl;
				
				RTSPInitThread mRTSPInitThread = new RTSPInitThread();
				mRTSPInitThread.start();
			}
		} catch (URISyntaxException e) {
			e.printStackTrace();
			isQuit = true;
			return -1;
		}
		
		return 0;
	}
	
	/**
	 * Signals every loop through isQuit, then waits for up to ten 100 ms sleeps, about 1 s, for
	 * the decode thread's running flag to clear. For the "private" scheme it polls
	 * mPrivateIsRunning, and for any other scheme it polls mRTSPIsRunning. Calling it before
	 * play() has set mProtocol fails.
	 */
	public void stopVideo() {
		int countdown = 0;
		if (!isQuit) {
			isQuit = true;
			
			if (mProtocol.equals(String.valueOf("private"))) {
				while (mPrivateIsRunning && countdown < 10) {
					try {
						Thread.sleep(100);
						countdown++;
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			} else {
				while (mRTSPIsRunning && countdown < 10) {
					try {
						Thread.sleep(100);
						countdown++;
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}
		}
	}
	
	private ByteBuffer buffer;
	/**
	 * Scale factors are display size over fixed size. With a fixed size of 320x240 and a video
	 * size of 640x480, both factors are 2, so scaleVideo returns a 640x480 bitmap.
	 */
	public void setVideoSize(int width, int height) {
		mVideoWidth = width;
		mVideoHeight = height;
		
		mScaleMatrix = new Matrix();
		
		float X = 1;
		float Y = 1;
		X = (float) mVideoWidth / mFixedVideoWidth;
		Y = (float) mVideoHeight / mFixedVideoHeight;
		mScaleMatrix.postScale(X, Y);
	}
	
	/**
	 * Must run before play(), because the decode threads read the fixed size and write into
	 * mPixel. A 320x240 size gives 153600 pixel bytes. It also resets the display size to the
	 * fixed size, so frames draw unscaled until setVideoSize is called.
	 */
	public void init(int width, int height) {
    	setFocusable(true);
    	
    	mFixedVideoWidth = width;
		mFixedVideoHeight = height;
		
		mVideoWidth = mFixedVideoWidth;
		mVideoHeight = mFixedVideoHeight;
		
		mPixel = new byte[mFixedVideoWidth*mFixedVideoHeight*2];
		buffer = ByteBuffer.wrap(mPixel);
		videoBitmap = Bitmap.createBitmap(mFixedVideoWidth, mFixedVideoHeight, Bitmap.Config.RGB_565); 
		int t = mPixel.length;
		for (int i = 0; i < mPixel.length; i = i + 1) {
			mPixel[i] = 0;
		}
	}
	
	/**
	 * Restarts with the last URL only after a stop or failure has set isQuit.
	 */
	public void playAgain() {
		if (isQuit) {
			play(mCurrentUrl);
		}
	}
	
	/**
	 * On the private path it returns QueryFlow directly. On every other path the RTSP figure is
	 * multiplied by 1000 first.
	 */
	public double queryFlow() {
		double ret = 0;
		
		if (mProtocol.equals(String.valueOf("private"))) {
			ret = QueryFlow();
		} else {
			ret = RTSPQueryFlow();
			ret *= 1000;
		}
		
		return ret;
	}
	
	/**
	 * The playback thread starts only when the native request returns 0 or more. The request's
	 * result is returned either way.
	 */
	public int requestAudio() {
		int ret = SendReqAudioStream();
		if (ret >= 0) {
			AudioThread mAudioThread = new AudioThread();
			mAudioThread.start();
		}
		
		return ret;
	}
	
	/**
	 * Clearing the flag ends AudioThread at its next loop check.
	 */
	public int cancelAudio() {
		int ret = SendCancelAudioStream();
		
		mAudioIsPlaying = false;
		
		return ret;
	}
	
	public int startRecord() {
		int ret = SendReqTalk();
		if (ret >= 0) {
			AudioRecordThread mAudioRecordThread = new AudioRecordThread();
			mAudioRecordThread.start();
		}
		
		return ret;
	}
	
	/**
	 * The recorder is also stopped by AudioRecordThread when its loop ends.
	 */
	public int stopRecord() {
		int ret = SendCancelTalk();
		
		mAudioIsRecording = false;
		
		mAudioRecord.stop();
		
		return ret;
	}
	
	/**
	 * Returns the live bitmap that onDraw overwrites on every frame, not a copy.
	 */
	public Bitmap getSnapShot() {
		return videoBitmap;
	}
	
	/**
	 * Calls RTSPInit up to six times, 200 ms apart, and stops early on any result of 0 or more.
	 * Only a result of exactly 0 starts RTSPThread. Anything else is logged, and no handler event
	 * is raised.
	 */
	class RTSPInitThread extends Thread {
		@Override
		public void run() {
			int ret;
			int cnt = 0;
			
			System.out.println("### RTSPInitThread() start!");
			
			while (true) {
				ret = RTSPInit(mURL, mPackageName);
				
				if (ret >= 0 || cnt == 5) {
					break;
				}
				
				try {
					Thread.sleep(200);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				
				cnt++;
			}
			
			if (ret == 0) {
				RTSPThread mRTSPThread = new RTSPThread();
				mRTSPThread.start();
			} else {
				System.out.println("### RTSPInitThread()-RTSPInit(" + mURL + ") fail!");
			}
		}
	}
	
	/**
	 * Pulls RTSP packets, splits them into H.264 NAL units with MergeBuffer, decodes each one into
	 * mPixel and paces its output by the native queue size. It owns the decoder from InitDecoder
	 * until UninitDecoder.
	 */
	class RTSPThread extends Thread {
		@Override
		public void run() {
			int bytes_read = 0;
			int bytes_used = 0;
			
			int mNalLen;
			byte[] SockBuf = new byte[64000];
			int[] mType = new int[1];	
			
			int NalBufUsed = 0;
			
			byte[] NalBuf = new byte[64000];
			boolean bFirst = true;
			boolean bFindPPS = true;
			
			long[] mTime1 = new long[1];
			long[] mTime2 = new long[1];
			
			int isBroken = 0;
			
			InitDecoder(CODEC_H264, mFixedVideoWidth, mFixedVideoHeight, mPackageName);
			
			mRTSPIsRunning = true;
			
			System.out.println("### RTSPThread() start!");
			
			if (mPlayerEventHandler != null) {
				mPlayerEventHandler.playerPlaying();
			}
						
			while (!Thread.currentThread().isInterrupted() && !isQuit) {
				// The queue size is read before each receive and used below to choose how long to
				// sleep.
				int packageCount = RTSPQueryQueueSize();
				bytes_read = RTSPRcv(SockBuf, mType, mTime1);
				
				if (bytes_read == 0) {
					try {
						Thread.sleep(50);
						continue;
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
				
				// Type 1 is handled as a broken pipe. It ends this loop, and the shared isQuit
				// ends the other loops too.
				if (mType[0] == 1) {
					//Broken Pipe
					System.out.println("Broken Pipe！！！！");
					isQuit = true;
					isBroken = 1;
				} else if (bytes_read > 0) {
					if (mType[0] == 0x00000301) {
						bytes_used = 0;
						
						// When no next pts is available, mTime2 becomes 0, so PlayTime goes
						// negative and the fixed 70 ms wait is used.
						if (RTSPNextTime(mTime2) == 0) {
							mTime2[0] = 0;
						}
						
						// One packet may hold several NAL units or only part of one. The loop
						// keeps calling MergeBuffer until every byte read has been moved into
						// NalBuf.
						while (bytes_read - bytes_used > 0) {
							mNalLen = MergeBuffer(NalBuf, NalBufUsed, SockBuf, bytes_used, bytes_read - bytes_used);
							NalBufUsed += mNalLen;
							bytes_used += mNalLen;
							// At a full NalBuf, MergeBuffer copies nothing, so without this reset
							// bytes_used would never advance and the loop would not end.
							if (NalBufUsed >= NalBuf.length && mTrans != 1) {
								//NAL超出缓冲区长度，丢弃到下一个起始码为止
								NalBufUsed = 0;
								bFirst = true;
							}
							
							// Runs once for each completed start code. NalBuf then holds the
							// previous NAL plus the four start code bytes, which is why NalBufUsed
							// - 4 is decoded. Setting mTrans to all ones means four fresh bytes
							// are needed for the next match.
							while (mTrans == 1) {
								mTrans = 0xffffffff;
								if (bFirst == true) {//丢弃第一个起始码之前的数据
									bFirst = false;
								} else {
									if (bFindPPS == true) {
										//在SPS帧之前的数据都丢弃
										if ((NalBuf[4] & 0x1f) != 7) {
											NalBuf[0] = 0;
											NalBuf[1] = 0;
											NalBuf[2] = 0;
											NalBuf[3] = 1;
											NalBufUsed = 4;
											break;
										}
										bFindPPS = false;
									}
									if (DecoderNal2(NalBuf, NalBufUsed - 4, mPixel) > 0) {
										postInvalidate();
																			
										long PlayTime = 0;
										// The difference between the next and current pts is used
										// directly as the sleep in milliseconds, but only when the
										// queue is nearly empty, at 3 or fewer packets.
										PlayTime = mTime2[0] - mTime1[0];
										if (packageCount <= 3) {
											if (PlayTime > 0) {
												try {
													Thread.sleep(PlayTime);
												} catch (InterruptedException e) {
													e.printStackTrace();
												}
											} else {
												try {
													Thread.sleep(70);	
												} catch (InterruptedException e) {
													e.printStackTrace();
												}
											}
										} else {
											try {
												// A bigger backlog gets a shorter wait so the queue
												// drains. For example, 18 queued packets give 50 ms,
												// and more than 40 give no sleep at all.
												if (packageCount <= 10) {
													Thread.sleep(70);
												} else if (packageCount > 10 && packageCount <= 15) {
													Thread.sleep(60);
												} else if (packageCount > 15 && packageCount <= 20) {
													Thread.sleep(50);
												} else if (packageCount > 20 && packageCount <= 25) {
													Thread.sleep(45);
												} else if (packageCount > 25 && packageCount <= 30) {
													Thread.sleep(40);
												} else if (packageCount > 30 && packageCount <= 35) {
													Thread.sleep(30);
												} else if (packageCount > 35 && packageCount <= 40) {
													Thread.sleep(20);
												}	
											} catch (InterruptedException e) {
												e.printStackTrace();
											}
										}
									}
								}
								
								// Every NAL after this starts with its own start code, which
								// matches how the 4 trailing bytes were left out above.
								NalBuf[0] = 0;
								NalBuf[1] = 0;
								NalBuf[2] = 0;
								NalBuf[3] = 1;
								NalBufUsed = 4;
							}
						}
					}
				}
			}
			
			// Native teardown comes before the running flag is cleared, so stopVideo's wait covers
			// it. The callbacks fire last, with the error event before the stopped event.
			RTSPExit();	
			UninitDecoder();
			
			mRTSPIsRunning = false;
			
			System.out.println("### RTSPThread() end!");
			
			if (isBroken == 1) {
				if (mPlayerEventHandler != null) {
					mPlayerEventHandler.playerNetworkError();
				}
			}
			
			if (mPlayerEventHandler != null) {
				mPlayerEventHandler.playerStopped();
			}
		}
	}
	
	/**
	 * Tries the MJPEG or private connect up to six times, 200 ms apart, and stops early on success
	 * or on isQuit. Only a result of exactly 0 starts streaming. Any other result tears down the
	 * native session, sets isQuit and reports a network error.
	 */
	class ReceiveThread extends Thread {
		@Override
		public void run() {
			int ret;
			int cnt = 0;
			
			if (playType == CODEC_MJPEG) {
				while (true) {
					ret = InitMJPEG(mIp, mPort, mUser, mPassword, mPackageName);
					
					if (ret >= 0 || isQuit || cnt == 5) {
						break;
					}
					
					try {
						Thread.sleep(200);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					
					cnt++;
				}
			} else {
				while (true) {
					ret = InitPrivate(mIp, mPort, mUser, mPassword, mPackageName);
					
					if (ret >= 0 || isQuit || cnt == 5) {
						break;
					}
					
					try {
						Thread.sleep(200);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					
					cnt++;
				}
			}
			
			if (ret == 0) {
				PrivateThread mPrivateThread = new PrivateThread();
				mPrivateThread.start();
				
				HeartBeatThread mHeartBeatThread = new HeartBeatThread();
				mHeartBeatThread.start();
			} else {
				ExitPrivate();
				isQuit = true;
				if (mPlayerEventHandler != null) {
					mPlayerEventHandler.playerNetworkError();
				}
			}
		}
	}
	
	/**
	 * Sends a keep-alive about every 4 s, as eight 500 ms sleeps. It checks isQuit between sleeps,
	 * so it stops within about half a second.
	 */
	class HeartBeatThread extends Thread {
		@Override
		public void run() {
			System.out.println("### HeartBeatThread() start!");
			
			while (!isQuit) {
				if (playType == CODEC_MJPEG) {
					SendMJPEGHeartBeat();
				} else {
					SendHeartBeat();
				}
				
				try {
					int i = 0;
					while (i < 8 && !isQuit) {
						Thread.sleep(500);
						i++;
					}
					
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
			
			System.out.println("### HeartBeatThread() end!");
		}
	}
	
	/**
	 * Receives packets on the private connection. In MJPEG mode, each packet is passed whole to
	 * DecoderNal2. In H.264 mode, packets are split into NAL units the same way RTSPThread does
	 * it, and each unit goes to DecoderNal.
	 */
	class PrivateThread extends Thread {
		@Override
		public void run() {
			int bytes_read = 0;
			int bytes_used = 0;
			
			int mNalLen;
			byte[] SockBuf = new byte[60000];
			int[] mType = new int[1];	
			
			int NalBufUsed = 0;
			
			byte[] NalBuf = new byte[60000];
			boolean bFirst = true;
			boolean bFindPPS = true;
			
			long[] mTime1 = new long[1];
			long[] mTime2 = new long[1];
			
			int isBroken = 0;
			
			if (playType == CODEC_MJPEG) {
				InitDecoder(CODEC_MJPEG, mFixedVideoWidth, mFixedVideoHeight, mPackageName);
			} else {
				InitDecoder(CODEC_H264, mFixedVideoWidth, mFixedVideoHeight, mPackageName);
			}
						
			mPrivateIsRunning = true;
			
			System.out.println("### PrivateThread() start!");
			
			if (mPlayerEventHandler != null) {
				mPlayerEventHandler.playerPlaying();
			}
						
			while (!Thread.currentThread().isInterrupted() && !isQuit) {	
				int packageCount = QueryVideoQueueSize();
				bytes_read = RcvVideoBuf(SockBuf, mType, mTime1);
				
				if (bytes_read == 0) {
					try {
						Thread.sleep(20);
						continue;
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
				
				if (mType[0] == 1) {
					//Broken Pipe
					System.out.println("Broken Pipe！！！！");
					// Clearing this also ends AudioThread, which reads from the same broken
					// connection.
					mAudioIsPlaying = false;
					isQuit = true;
					isBroken = 1;
				} else if (bytes_read > 0) {
					if (mType[0] == 0x00000301) {
						if (NextTime(mTime2) == 0) {
							mTime2[0] = 0;
						}
						
						if (playType == CODEC_MJPEG) {
							if (DecoderNal2(SockBuf, bytes_read, mPixel) > 0) {
								postInvalidate();
								
								// Same backlog pacing as the H.264 branch: 70 ms up to 10 packets,
								// falling to 20 ms at 36 to 40, and no wait above 40.
								if (packageCount <= 10) {									
									try {
										Thread.sleep(70);
									} catch (InterruptedException e) {
										e.printStackTrace();
									}
								} else if (packageCount > 10 && packageCount <= 15){
									try {
										Thread.sleep(60);
									} catch (InterruptedException e) {
										e.printStackTrace();
									}
								} else {
									try {
										if (packageCount > 15 && packageCount <= 20) {
											Thread.sleep(50);
										} else if (packageCount > 20 && packageCount <= 25) {
											Thread.sleep(45);
										} else if (packageCount > 25 && packageCount <= 30) {
											Thread.sleep(40);
										} else if (packageCount > 30 && packageCount <= 35) {
											Thread.sleep(30);
										} else if (packageCount > 35 && packageCount <= 40) {
											Thread.sleep(20);
										}	
									} catch (InterruptedException e) {
										e.printStackTrace();
									}
								}
							}
						} else {
							bytes_used = 0;
							
							while (bytes_read - bytes_used > 0) {
								mNalLen = MergeBuffer(NalBuf, NalBufUsed, SockBuf, bytes_used, bytes_read - bytes_used);
								NalBufUsed += mNalLen;
								bytes_used += mNalLen;
								// At a full NalBuf, MergeBuffer returns 0, so this reset is what
								// lets bytes_used keep advancing.
								if (NalBufUsed >= NalBuf.length && mTrans != 1) {
									//NAL超出缓冲区长度，丢弃到下一个起始码为止
									NalBufUsed = 0;
									bFirst = true;
								}
								
								while (mTrans == 1) {
									// Four new bytes are needed before the next start code can
									// match.
									mTrans = 0xffffffff;

									if (bFirst == true) {//丢弃第一个起始码之前的数据
										bFirst = false;
									} else {
										if (bFindPPS == true) {
											//在SPS帧之前的数据都丢弃
											if ((NalBuf[4] & 0x1f) != 7) {
												NalBuf[0] = 0;
												NalBuf[1] = 0;
												NalBuf[2] = 0;
												NalBuf[3] = 1;
												NalBufUsed = 4;
												break;
											}
											bFindPPS = false;
										}
										// The 4 trailing start code bytes belong to the next NAL
										// and are left out of this decode.
										if (DecoderNal(NalBuf, NalBufUsed - 4, mPixel) > 0) {
											postInvalidate();
																								
											if (packageCount <= 10)
											{				
												try {
													Thread.sleep(70);
												} catch (InterruptedException e) {
													e.printStackTrace();
												}
									      	}
											else if (packageCount > 10 && packageCount <= 15)
								      		{	
								      			try {
													Thread.sleep(60);
												} catch (InterruptedException e) {
													e.printStackTrace();
												}
								      		}
											else
											{
												try {
													if (packageCount > 15 && packageCount <= 20) {
														Thread.sleep(50);
													} else if (packageCount > 20 && packageCount <= 25) {
														Thread.sleep(45);
													} else if (packageCount > 25 && packageCount <= 30) {
														Thread.sleep(40);
													} else if (packageCount > 30 && packageCount <= 35) {
														Thread.sleep(30);
													} else if (packageCount > 35 && packageCount <= 40) {
														Thread.sleep(20);
													}
												} catch (InterruptedException e) {
													e.printStackTrace();
												}
											}
										}
									}
									
									// Starts the next NAL with the start code that was just
									// consumed.
									NalBuf[0] = 0;
									NalBuf[1] = 0;
									NalBuf[2] = 0;
									NalBuf[3] = 1;
									NalBufUsed = 4;
								}
							}
						}
					}
				}
			}
	
			// Teardown and the flag clear come before the callbacks, so stopVideo can return
			// before the handler runs.
			ExitPrivate();	
			UninitDecoder();
			
			mPrivateIsRunning = false;
			
			System.out.println("### PrivateThread() end!");
			
			if (isBroken == 1) {
				if (mPlayerEventHandler != null) {
					mPlayerEventHandler.playerNetworkError();
				}
			}
			
			if (mPlayerEventHandler != null) {
				mPlayerEventHandler.playerStopped();
			}
		}
	}
	
	/**
	 * Fills audioQueue from the microphone until stopRecord or isQuit.
	 */
	class AudioRecordThread extends Thread {
		@Override
		public void run() {
			// The flag is set before the sender starts, because SendRecordThread's loop exits at
			// once while it is false.
			mAudioIsRecording = true;
			
			SendRecordThread mSendRecordThread = new SendRecordThread();
			mSendRecordThread.start();
			
			System.out.println("### AudioRecordThread() start!");
			
			mAudioRecord.startRecording();
			
			while (mAudioIsRecording && !isQuit) {
				// Each read is at most one minimum-size buffer. A chunk that does not fit in
				// audioQueue's free space is dropped.
				int byteRead = mAudioRecord.read(m_in_bytes, 0, m_in_buf_size);

				if (byteRead > 0) {
					audioQueue.append(m_in_bytes, 0, byteRead);
				}
			}
			
			mAudioRecord.stop();
			
			System.out.println("### AudioRecordThread() end!");
		}
	}
	
	/**
	 * Polls the queue and sends fixed 640-byte packages. Fewer than 640 queued bytes are held
	 * until more arrive, and any remainder when recording stops is never sent.
	 */
	class SendRecordThread extends Thread {
		public void run() {
			byte[] bytes_pkg = new byte[PKG_SIZE];
			
			System.out.println("### SendRecordThread() start!");
			
			while (mAudioIsRecording && !isQuit) {
				if (audioQueue.getCount() >= PKG_SIZE) {
					int readByte = audioQueue.read(bytes_pkg, 0, PKG_SIZE);
					
					if (readByte > 0) {
						SendAudioStream(bytes_pkg, readByte);
					}
				}
			}
			
			System.out.println("### SendRecordThread() end!");
		}
	}
	
	/**
	 * Plays received audio. Only packets of exactly 640 bytes with the expected type are written,
	 * and anything else is skipped.
	 */
	class AudioThread extends Thread {
		public void run() {
			int byteRead = 0;
			byte[] SockBuf = new byte[64000];
			int[] mType = new int[1];	
			long[] mTime1 = new long[1];
			
			mAudioIsPlaying = true;
			
			System.out.println("### AudioThread() start!");
			
			while (mAudioIsPlaying && !isQuit) {
				byteRead = RcvAudioBuf(SockBuf, mType, mTime1);

				// Sleeps when nothing arrived and then falls through. The size check below skips
				// the empty read.
				if (byteRead <= 0) {
					try {
						sleep(50);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}

				if (byteRead == PKG_SIZE) {
					if (mType[0] == 0x00000302) {
						if (mAudioIsPlaying && !isQuit) {
							// Each packet is played with its own play, write and stop. In stream
							// mode the write blocks until the 40 ms of audio has been handed to
							// the track.
							mAudioTrack.play();
							mAudioTrack.write(SockBuf, 0, byteRead);
							mAudioTrack.stop();
						}
					}
				}
			}
			
			System.out.println("### AudioThread() end!");
		}
	}
	
	 /**
	  * Fixed-size byte ring buffer: bytes are written at tail, read from head, and count holds the
	  * number stored. appendsem serializes writers, readsem serializes readers, and countsem
	  * guards updates to count, which is the only field both sides change.
	  */
	 public class BufferQueue {  
		    private byte[] buff;  
		    private volatile int size; // 队列长度  
		    private volatile int head; // 队头  
		    private volatile int tail; // 队尾 
		    private volatile int count; // 记数
		    private Semaphore appendsem = new Semaphore(1,true);
		    private Semaphore readsem = new Semaphore(1,true);
		    private Semaphore countsem = new Semaphore(1,true);
		  
		    public BufferQueue(int size) {  
		        buff = new byte[size];  
		        this.size = size;  
		        this.head = this.tail = this.count = 0;  
		    }  
		  
		    /**
		     * Read without any semaphore. The value can be out of date by the time the caller acts
		     * on it.
		     */
		    public int getCount() {  
		        return this.count;  
		    }  
		  
		    // 添加整个数组data  
		    public void append(byte[] data) {  
		        // A null array is ignored.
		        if (data != null)  
		            this.append(data, 0, data.length);  
		    }  
		  
		    // 添加数组data中从offset开始的length个数据  
		    public void append(byte[] data, int offset, int length) {  
		        if (data == null)  
		            return;  
		        // Bounds problems throw before any semaphore is taken, so nothing is left held.
		        if (data.length < offset + length)  
		            throw new RuntimeException(  
		                    "array index out of bounds. offset + length extends beyond the length of the array.");  
		        try {  
		        	appendsem.acquire();
		        } catch (InterruptedException e) {  
		            return;  
		        } 
		        // Input that does not fit in the free space is dropped.
		        if (length > this.size - this.count) {
		        	appendsem.release();
		        	return;
		        }
		        // Indices wrap modulo size. With size 10 and tail 8, appending 4 bytes writes
		        // slots 8, 9, 0 and 1 and leaves tail at 2.
		        for (int i = 0; i < length; i++)  
		            this.buff[(this.tail + i) % this.size] = data[i + offset];  
		        this.tail = (this.tail + length) % this.size;  
		        try{	
		        	countsem.acquire();
		        }catch (InterruptedException e) {  
		            return;  
		        } 
		        // count is raised only after the bytes and tail are in place, so a reader seeing
		        // the new count finds the data ready.
		        this.count += length;  
		        // Free space is checked before writing, so this check does not fire.
		        if(this.count>this.size)
		        	throw new RuntimeException(  
		                    "Buffer overflow error.");  
		        countsem.release();
		        appendsem.release(); 
		    }  
		  
		    // 读取length个数据到data中  
		    public int read(byte[] data) {  
		        return data != null ? this.read(data, 0, data.length) : 0;  
		    }  
		  
		    // 读取length个数据到data（从offset开始）中  
		    public int read(byte[] data, int offset, int length) {  
	            // Copies up to length bytes, fewer if the queue holds fewer, and returns the
	            // number copied. With 300 bytes stored and length 640, it returns 300 and empties
	            // the queue.
	            if (data == null)  
	                return 0;  
	            if (data.length < offset + length)  
	                throw new RuntimeException(  
	                        "array index out of bounds. offset + length extends beyond the length of the array.");  
	            int readlength=0;
	            try {  
	            	readsem.acquire();
	            } catch (InterruptedException e) {  
	                return readlength;  
	            } 
	            for (int i = 0; i < length; i++) { 
	                if(i==this.count) break;
	                data[i + offset] = this.buff[(this.head + i) % this.size];  
	                readlength++;
	            }  
	            // Head wraps the same way tail does in append.
	            this.head = (this.head + readlength) % this.size;  
	            try{
	            	countsem.acquire();
	            } catch (InterruptedException e) {  
	            	readsem.release();
	                return 0;  
	            }   
	            this.count -= readlength;
	            countsem.release();
	            readsem.release();
	            return readlength;  
	        }
	        
	       //读取length个数据，但不会从队列中剔除
	        public int peek(byte[] data) {  
	            return data != null ? this.peek(data, 0, data.length) : 0;  
	        }  
	      
	       //读取length个数据，但不会从队列中剔除
	        public int peek(byte[] data, int offset, int length) {  
	            // Same copy as read, but head and count stay as they were, so a later read returns
	            // the same bytes.
	            if (data == null)  
	                return 0;  
	            if (data.length < offset + length)  
	                throw new RuntimeException(  
	                        "array index out of bounds. offset + length extends beyond the length of the array.");  
	            int readlength=0;
	            try {  
	            	readsem.acquire();
	            } catch (InterruptedException e) {  
	                return readlength;  
	            } 
	            for (int i = 0; i < length; i++) { 
	                if(i==this.count) break;
	                data[i + offset] = this.buff[(this.head + i) % this.size];  
	                readlength++;
	            }  
	            readsem.release();
	            return readlength;  
	        }  
		  
		    // 读取数据  
		    public byte[] readBytes() {  
		        // The array is sized from count before reading. If another read takes bytes in
		        // between, the array's tail stays zero, and any exception is swallowed.
		        byte[] data = new byte[this.count];  
		        // 完全拷贝队列中的有效数据到临时数组中  
		        try {  
		            this.read(data);  
		        } catch (Exception e) {  
		        }  
		        return data;  
		    }  

	 }
}
