/*
 * Keeps a cache of audio clips by path and plays right or wrong clips in rotation. register sets
 * the code base and folder and preloads the unlabelled clips. play picks the next number on the
 * caller's thread; a new thread then sleeps for the delay, loads the clip if needed and plays it.
 */
import java.applet.Applet;
import java.applet.AudioClip;
import java.net.URL;
import java.util.Hashtable;

// Plays the answer sounds: the right clips and the wrong clips each in turn, after a delay
public class SoundPlayer {

  String rightName;
  int rightCount;
  String wrongName;
  int wrongCount;
  int delay; // milliseconds
  int rightPlayed = 0; // clips played of each kind, to take the next in turn
  int wrongPlayed = 0;
  URL codeBase;
  String folder; // where the clips are under the code base
  Hashtable clips = new Hashtable(); // loaded clips by path

  public SoundPlayer(String rightName, int rightCount, String wrongName, int wrongCount, int delay) {
    this.rightName = rightName;
    this.rightCount = rightCount;
    this.wrongName = wrongName;
    this.wrongCount = wrongCount;
    this.delay = delay;
  }

  // Load the clips from the folder under the applet's code base
  public void register(Applet applet, String folder) {
    codeBase = applet.getCodeBase();
    this.folder = folder;
    for (int i = 1; i <= rightCount; i++) clip(rightName + i + ".wav");
    for (int i = 1; i <= wrongCount; i++) clip(wrongName + i + ".wav");
  }

  /**
   * Synchronized so that the play threads' get and put act as one, loading each path once. A
   * malformed URL returns null and is not cached, so it is tried again on the next call.
   */
  synchronized AudioClip clip(String path) {
    AudioClip clip = (AudioClip) clips.get(path);
    if (clip == null) {
      try {
        clip = Applet.newAudioClip(new URL(codeBase, folder + path));
      } catch (java.net.MalformedURLException e) {
        e.printStackTrace();
        return null;
      }
      clips.put(path, clip);
    }
    return clip;
  }

  // Play the next right or wrong clip of the mode given by label, without holding up the caller
  public void play(String label, boolean success, int n) {
    // Turns run from 1 to the count and round again: with rightCount 3, the clips go 1, 2, 3, 1,
    // and so on. Both counts must be positive, as % 0 throws. The counter rises here, before the
    // thread starts. The label goes before the base name, so clip loads each labelled path on its
    // first play.
    final String path = success ? label + rightName + (rightPlayed++ % rightCount + 1) + ".wav"
            : label + wrongName + (wrongPlayed++ % wrongCount + 1) + ".wav";
    new Thread() {
      public void run() {
        try {
          Thread.sleep(delay);
        } catch (InterruptedException e) {
        }
        AudioClip clip = clip(path);
        if (clip != null) clip.play();
      }
    }.start();
  }

}
