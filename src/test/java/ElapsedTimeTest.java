/*
 * Runs ElapsedTime inside an AppletFrame as the program does. Each test calls the applet's
 * actionPerformed and itemStateChanged directly, with the applet's own buttons and choices as
 * sources. Helpers compute the minutes from start to end, advance the current time with the hour
 * and minute buttons, and step past the end. The tests check the times, the clocks, the TallyFrame
 * counts, the sound turns and the dialogs shown, and every window is disposed after each test.
 */
import static org.junit.Assert.*;

import java.awt.Button;
import java.awt.Choice;
import java.awt.Frame;
import java.awt.ItemSelectable;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.lang.reflect.Field;
import java.util.Hashtable;
import org.junit.After;
import org.junit.Test;

// The applet's jobs, run as the program runs it: ElapsedTime in its AppletFrame
public class ElapsedTimeTest {

  ElapsedTime applet;

  ElapsedTime start(Hashtable params) {
    applet = new ElapsedTime();
    // The closer calls System.exit when a window closes; disposing, as closeWindows does, sends no
    // closing event.
    new AppletFrame(params, applet, EventGuard.wrap(applet));
    return applet;
  }

  ElapsedTime start() {
    // The separate instance serves only to name the page resource, /ElapsedTime.html.
    return start(AppletParams.load(new ElapsedTime()));
  }

  @After
  public void closeWindows() {
    for (Window window : Window.getWindows()) window.dispose();
  }

  void press(Button button) {
    // Skips the button's own listeners and the event queue, so the handler runs on the test thread
    // at once.
    applet.actionPerformed(new ActionEvent(button, ActionEvent.ACTION_PERFORMED, ""));
  }

  void choose(ItemSelectable source) {
    applet.itemStateChanged(new ItemEvent(source, ItemEvent.ITEM_STATE_CHANGED, "", ItemEvent.SELECTED));
  }

  void choose(Choice choice, int index) {
    choice.select(index);
    choose(choice);
  }

  int goal() {
    // Minutes from start to end around the dial: start 700 and end 20 give 40.
    return (applet.endTime - applet.startTime + 720) % 720;
  }

  // Move the current time forward by these minutes with the +1h, +5m and +1m actions
  void advance(int minutes) {
    // Example: 137 minutes gives 2 hour presses, 3 five-minute presses and 2 one-minute presses.
    for (int i = 0; i < minutes / 60; i++) press(applet.addHourButton);
    for (int i = 0; i < minutes % 60 / 5; i++) press(applet.addFiveMinButton);
    for (int i = 0; i < minutes % 5; i++) press(applet.addMinuteButton);
  }

  // Step over the end time of a new problem with the +1h action
  void passTheEnd() {
    // goal must not be whole hours, or an hour press could land on the end. It must be under 660
    // so that goal/60 + 1 presses stay under the 720 of a full turn. For example, goal 130 takes 3
    // presses, which is 180 minutes, 50 past the end.
    do press(applet.newTimeButton); while (goal() % 60 == 0 || goal() >= 660);
    for (int i = 0; i <= goal() / 60; i++) press(applet.addHourButton);
  }

  /**
   * The first showing window of the given type, or null; HelpDialog passes as a MessageDialog.
   */
  MessageDialog shownMessage(Class type) {
    for (Window window : Window.getWindows()) {
      if (type.isInstance(window) && window.isShowing()) return (MessageDialog) window;
    }
    return null;
  }

  @Test
  public void startsWithTheThreeClocksOnANewProblem() {
    start();
    assertTrue(MessageDialog.findFrame(applet).isShowing());
    assertNotEquals(applet.startTime, applet.endTime);
    assertEquals(applet.startTime, applet.currentTime);
    assertEquals(applet.startTime, applet.cyanClock.minutes);
    assertEquals(applet.currentTime, applet.greenClock.minutes);
    assertEquals(applet.endTime, applet.magentaClock.minutes);
  }

  @Test
  public void reachingTheEndScoresAHitAndGoingPastItAMiss() {
    start();
    // Mode index 2 is counted in slot 2 of hitCounts and totalCounts.
    choose(applet.modeChoice, 2);
    advance(goal());
    assertEquals(applet.endTime, applet.currentTime);
    assertEquals(applet.endTime, applet.greenClock.minutes);
    assertEquals(1, applet.timeline.hitCounts[2]);
    assertEquals(1, applet.timeline.totalCounts[2]);

    passTheEnd();
    assertEquals(1, applet.timeline.hitCounts[2]);
    assertEquals(2, applet.timeline.totalCounts[2]);
  }

  @Test
  public void anOffsetInTheSecondModeMovesTheTimeAndStartBringsItBack() {
    start();
    press(applet.addHourButton);
    // The mode box picks a new problem, which starts at its start time
    applet.stopwatchModeBox.setState(true);
    choose(applet.stopwatchModeBox);
    assertEquals(applet.startTime, applet.currentTime);

    // Minutes are set to 0, so landing on endTime requires goal() to be whole hours; the test
    // expects that of this mode's problems.
    applet.hoursInput.setText("" + goal() / 60);
    applet.minutesInput.setText("0");
    press(applet.applyOffsetButton);
    assertEquals(applet.endTime, applet.currentTime);
    // A good offset scores in slot 3 and clears the hours field.
    assertEquals(1, applet.timeline.hitCounts[3]);
    assertEquals("", applet.hoursInput.getText());

    press(applet.startButton);
    assertEquals(applet.startTime, applet.currentTime);
    assertEquals(applet.startTime, applet.greenClock.minutes);
  }

  @Test
  public void eachBadOffsetOpensTheMessageAndLeavesTheTime() {
    start();
    // Each pair is hours then minutes: a decimal, a non-digit, 12 hours, 60 minutes and two
    // negatives, each expected to be refused.
    String[][] inputs = {{"1.5", ""}, {"x", ""}, {"12", ""}, {"", "60"}, {"-1", ""}, {"", "-5"}};
    for (String[] input : inputs) {
      int time = applet.currentTime;
      applet.hoursInput.setText(input[0]);
      applet.minutesInput.setText(input[1]);
      press(applet.applyOffsetButton);
      MessageDialog message = shownMessage(MessageDialog.class);
      assertNotNull(input[0] + input[1], message);
      assertEquals(time, applet.currentTime);
      message.dispose();
    }
  }

  @Test
  public void theDifficultyPutsTheTimesOnTheHourOrOnFiveMinutes() {
    start();
    for (int level = 0; level < 2; level++) {
      // Level 0 puts the times on the hour and level 1 on multiples of 5 minutes, with 20 problems
      // each.
      int unit = level == 0 ? 60 : 5;
      choose(applet.modeChoice, level);
      for (int i = 0; i < 20; i++) {
        assertEquals(0, applet.startTime % unit);
        assertEquals(0, applet.endTime % unit);
        press(applet.newTimeButton);
      }
    }
  }

  @Test
  public void theAnimatedSpeedMovesTheHandsTickByTick() throws Exception {
    start();
    // Speed 0 animates, so the start button stays disabled until the green clock arrives.
    choose(applet.speedChoice, 0);
    int from = applet.currentTime;
    press(applet.addHourButton);
    assertFalse(applet.startButton.isEnabled());
    boolean between = false;
    long end = System.currentTimeMillis() + 5000;
    // Polls every 5 ms for up to 5 s, noting any minute shown between the old time and the new
    // one.
    while (!applet.startButton.isEnabled() && System.currentTimeMillis() < end) {
      int shown = applet.greenClock.minutes;
      between |= shown != from && shown != applet.currentTime;
      Thread.sleep(5);
    }
    assertTrue(between);
    assertTrue(applet.startButton.isEnabled());
    assertTrue(applet.greenClock.isSet());
    // The sum wraps round the dial: from 690, the hands end on 30.
    assertEquals((from + 60) % 720, applet.greenClock.minutes);
  }

  @Test
  public void theSoundBoxTurnsTheAnswerClipsOffAndOn() throws Exception {
    Hashtable params = AppletParams.load(new ElapsedTime());
    // Turns the page's sound parameter from false to true.
    params.put("sound", "true");
    start(params);
    Field field = ElapsedTime.class.getDeclaredField("soundPlayer");
    field.setAccessible(true);
    SoundPlayer player = (SoundPlayer) field.get(applet);
    choose(applet.modeChoice, 2);

    applet.timelineView.secondControl().setState(false);
    // A null event is enough, as the view reads the checkbox itself.
    applet.timelineView.itemStateChanged(null);
    advance(goal());
    assertEquals(1, applet.timeline.totalHits);
    assertEquals(0, player.rightPlayed);

    applet.timelineView.secondControl().setState(true);
    applet.timelineView.itemStateChanged(null);
    press(applet.newTimeButton);
    advance(goal());
    // play raises its counters on the calling thread, so they can be checked before any clip
    // sounds.
    assertEquals(1, player.rightPlayed);
    assertEquals(0, player.wrongPlayed);
    passTheEnd();
    assertEquals(1, player.rightPlayed);
    assertEquals(1, player.wrongPlayed);
  }

  @Test
  public void theHelpButtonOpensTheHelp() {
    start();
    press(applet.helpButton);
    HelpDialog help = (HelpDialog) shownMessage(HelpDialog.class);
    assertNotNull(help);
    assertSame(MessageDialog.findFrame(applet), help.getOwner());
  }

  @Test
  public void theSameSeedsGiveTheSameProblem() {
    start();
    int[] seeds = {12, 345, 678, 9};
    applet.restoreState(seeds);
    int startTime = applet.startTime;
    int endTime = applet.endTime;
    // A new problem in between shows that restoreState, not leftover state, brings the problem
    // back.
    press(applet.newTimeButton);
    applet.restoreState(seeds);
    assertEquals(startTime, applet.startTime);
    assertEquals(endTime, applet.endTime);
  }

}
