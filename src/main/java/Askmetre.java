/*
 * Runs the MIDlet lifecycle around one lazily built CompatibilityCanvas, starting its thread and
 * showing it on start, and stopping it on pause or exit.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class Askmetre extends MIDlet
{
  private CompatibilityCanvas screen = null;

  public final void startApp()
  {
    if(screen == null) screen = new CompatibilityCanvas(this);
    screen.startThread();
    Display.getDisplay(this).setCurrent(screen);
  }

  public final void pauseApp()
  {
    screen.stopThread();
  }

  public void destroyApp(boolean unconditional)
  {
    screen.stopThread();
  }

  public final void quit()
  {
    // notifyDestroyed does not invoke destroyApp, so the canvas thread is stopped here first.
    destroyApp(false);
    notifyDestroyed();
  }
}
