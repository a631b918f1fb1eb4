import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class cMIDlet extends MIDlet {
	public static cMIDlet _cMIDlet;
	public static LampCanvas _cCanvas;
	public static Display _display;
	/**
	 * The run loop skips all work while this is true; it starts true until startApp runs.
	 */
	public static volatile boolean _paused=true;
	
	public void startApp()
	{
	    _paused=false;
		_display=Display.getDisplay(this);		
		_cMIDlet=this;
		// The canvas and its run loop are created once and reused when the MIDlet is started again after a pause.
		if (_cCanvas==null) {
			_cCanvas=new LampCanvas();
			(new Thread(_cCanvas)).start();
		}
		_display.setCurrent(_cCanvas);
	}
	
	public void pauseApp()
	{
		_paused=true;
	}
	
	public void destroyApp(boolean unconditional) 
	{
		notifyDestroyed();		
	}

}
