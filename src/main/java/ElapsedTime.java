import java.applet.Applet;
import java.awt.Button;
import java.awt.CardLayout;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Choice;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Hashtable;

// Applet for practising the calculation of elapsed time
// Three analog clocks are provided, colored cyan, green, and magenta.
// The cyan clock shows the start time, the green clock the current time, and the magenta clock the end time.
// The user moves the current time forward until it matches the end time.

public class ElapsedTime extends Applet implements TimeSource, ItemListener, ActionListener, Resettable {

  public static final String[] encodedLabels = {
          xorDecode(toXorChars("")),
          xorDecode(toXorChars("")),
          xorDecode(toXorChars("")),
          xorDecode(toXorChars("")),
          xorDecode(toXorChars("")),
          xorDecode(toXorChars("")),
          xorDecode(toXorChars(""))
  };

  Font font;
  // Amount the clocks advance on each step (in minutes)
  int step = 5;
  // Fields for the user to enter the hours and minutes to add to the current time
  NumericTextField hoursInput;
  NumericTextField minutesInput;
  // Allow the user to choose the time scheme
  Choice modeChoice;
  Choice speedChoice;
  // Pseudo-random number generator for the start and end times of the clocks
  ModularRandom random = new ModularRandom();
  // The analog clocks
  Clock cyanClock;
  Clock greenClock;
  Clock magentaClock;
  // Start time, current time, and end time for the cyan, green, and magenta clocks
  int startTime; // Start time, in minutes
  int currentTime; // Current time, in minutes
  int endTime; // End time, in minutes
  // The CheckboxGroups and the checkboxes
  // The checkbox groups will ensure that only one checkbox in each group is selected
  // There are mode checkboxes and two hand checkboxes for each clock
  CheckboxGroup modeGroup; // CheckboxGroup controls the two modes
  CheckboxGroup cyanGroup; // CheckboxGroup controls the cyan clock hands
  CheckboxGroup greenGroup; // CheckboxGroup controls the green clock hands
  CheckboxGroup magentaGroup; // CheckboxGroup controls the magenta clock hands
  Checkbox timerModeBox;
  Checkbox stopwatchModeBox;
  Panel mainPanel; // The Panel that nests inside the Applet
  Panel timerCardPanel; // The card shown for the first mode
  Panel stopwatchCardPanel; // The card shown for the second mode
  Panel cardContainer; // The CardLayout will sit in this Panel
  Panel buttonPanel; // A Panel to contain the buttons
  Panel clockPanel; // A Panel to contain the clocks
  Panel cyanRow; // A panel which contains the cyan clock, its label, and its checkboxes
  Panel greenRow; // The same for the green clock
  Panel magentaRow; // And for the magenta clock
  Panel modePanel; // Holds the mode checkboxes
  Panel choicePanel; // Holds the modePanel and the two choices
  CardLayout cardLayout; // Selected by the timerModeBox and stopwatchModeBox Checkboxes
  Button startButton; // Resets the current time to the start time
  Button newTimeButton; // Creates new start and end times
  // Buttons that move the current time forward
  Button addHourButton;
  Button addFiveMinButton;
  Button addMinuteButton;
  // An applyOffsetButton for the stopwatch mode card
  Button applyOffsetButton;

  boolean reported = false; // has a correct answer already been reported to the timeline
  // A scoreboard to keep track of the users answers and a view that can manipulate it
  TallyFrame timeline;
  TimelineView timelineView;
  // A checkbox panel for each of the clocks
  Panel cyanCheckPanel; // The checkboxes for the cyan clock
  Panel greenCheckPanel; // The checkboxes for the green clock
  Panel magentaCheckPanel; // The checkboxes for the magenta clock
  // The checkboxes themselves
  // One checked checkbox in each group is enough to ensure default values for the clocks at applet startup
  Checkbox cyanFirstBox;
  Checkbox greenFirstBox;
  Checkbox magentaFirstBox;
  Checkbox cyanSecondBox;
  Checkbox greenSecondBox;
  Checkbox magentaSecondBox;
  private StatLabel elapsedDisplay; // A display of the elapsed time so far
  private StatLabel statusDisplay; // Tells the student the result of the answer
  private Label minutesLabel;
  private MessageDialog messageDialog;
  private int direction = 1;
  private int phase;   // active phase in clock animation sequence
  private static boolean standalone = false;

  private static Hashtable parameters;
  private boolean verbose = false;
  Button helpButton;
  HelpDialog helpDialog;
  private SoundPlayer soundPlayer;

  public static int loopGuard; // flow control for loops and returns

  // Encoded labels, parameter names and messages
  private static final String[] encodedStrings = {
          xorDecode(toXorChars("")),
          xorDecode(toXorChars("")),
          xorDecode(toXorChars("")),
          xorDecode(toXorChars("")),
          xorDecode(toXorChars("")),
          xorDecode(toXorChars("")),
          xorDecode(toXorChars("")),
          xorDecode(toXorChars("")),
          xorDecode(toXorChars("")),
          xorDecode(toXorChars("")),
          xorDecode(toXorChars("")),
          xorDecode(toXorChars("")),
          xorDecode(toXorChars("")),
          xorDecode(toXorChars("")),
          xorDecode(toXorChars("")),
          xorDecode(toXorChars("")),
          xorDecode(toXorChars("")),
          xorDecode(toXorChars("")),
          xorDecode(toXorChars("")),
          xorDecode(toXorChars("")),
          xorDecode(toXorChars("")),
          xorDecode(toXorChars("")),
          xorDecode(toXorChars("")),
          xorDecode(toXorChars("")),
          xorDecode(toXorChars("")),
          xorDecode(toXorChars("")),
          xorDecode(toXorChars("")),
          xorDecode(toXorChars("")),
          xorDecode(toXorChars("")),
          xorDecode(toXorChars("")),
          xorDecode(toXorChars("")),
          xorDecode(toXorChars("")),
          xorDecode(toXorChars("")),
          xorDecode(toXorChars("")),
          xorDecode(toXorChars("")),
          xorDecode(toXorChars("")),
          xorDecode(toXorChars("")),
          xorDecode(toXorChars("")),
          xorDecode(toXorChars("")),
          xorDecode(toXorChars("")),
          xorDecode(toXorChars("")),
          xorDecode(toXorChars("")),
          xorDecode(toXorChars("")),
          xorDecode(toXorChars("")),
          xorDecode(toXorChars("")),
          xorDecode(toXorChars("")),
          xorDecode(toXorChars("")),
          xorDecode(toXorChars("")),
          xorDecode(toXorChars("")),
          xorDecode(toXorChars("")),
          xorDecode(toXorChars("")),
          xorDecode(toXorChars("")),
          xorDecode(toXorChars("")),
          xorDecode(toXorChars("")),
  };

  public void init() {
    // Read the parameters from the HTML file, they'll be needed in a bit
    if (parameters==null) parameters = AppletParams.load(this);
    if (parameters==null) System.exit(1);

    if (getParameter(encodedStrings[5])!=null) {
      try {
        verbose = new Boolean(getParameter(encodedStrings[5]).trim()).booleanValue();
      } catch (NumberFormatException nfe) {nfe.printStackTrace();}
    }

    // Start by evaluating the font and setting the layout manager for the applet
    font = getFont();
    setLayout(new ColumnLayout());

    //Create a labels array to represent all six checkboxes on our timeline
    String[] labels = new String[6];
    for(int i = 0; i < 3; i++) {
      labels[i] = encodedStrings[1] + (i+1);
      labels[i+3] = encodedStrings[2] + (i+1);
      if (loopGuard != 0) break;
    }

    // And now construct a new Frame object with those labels
    timeline = new TallyFrame(labels, encodedStrings[7], true, this, this);
    timelineView = new TimelineView(timeline);

    // Step 1: Create mainPanel
    // This will be added to the Applet itself
    // It consists of a choicePanel plus a status display
    buildTopPanel();

    // Step 2: Create clockPanel
    // It holds the three clock rows, each of which holds a clock and its checkboxes
    buildClockPanels();

    // Step 3: initialize the buttons
    buildButtons();

    // Step 4: initialize the timerCardPanel and stopwatchCardPanel
    // Create a cardContainer panel, set it to cardLayout, add the cards, and add this to the applet
    buildCards();

    // Add the timeline view and the offset panel to the Applet
    add(encodedStrings[4], timelineView);
    add(encodedStrings[8], new OffsetPanel(this));

    // Finalize appearance for the applet, randomize times, and show
    setBackground(Color.WHITE);
    randomizeTimes();
    validate();
    if (getParameter(encodedStrings[5])!=null && new Boolean(
            getParameter(encodedStrings[5]).trim()).booleanValue()) {
      for (int i=0; i<ParamKeys.names.length; i++) {
        System.out.println(ParamKeys.names[i]+encodedStrings[6]+
                getParameter(ParamKeys.names[i]));
        if (loopGuard != 0) break;
      }
    }

    // If sound is enabled, create a SoundPlayer to play the various tracks
    if (getParameter(ParamKeys.names[5])!=null && new Boolean(
            getParameter(ParamKeys.names[5])).booleanValue()) {
      soundPlayer = new SoundPlayer(getParameter(ParamKeys.names[2]),
              Integer.parseInt(getParameter(ParamKeys.names[3])),
              getParameter(ParamKeys.names[4]),
              Integer.parseInt(getParameter(ParamKeys.names[1])),
              Integer.parseInt(getParameter(ParamKeys.names[0])));
      soundPlayer.register(this, encodedStrings[3]);
    }
  }

  //-------------------------------------------------------------------------------------
  // Step 1: Create mainPanel
  //-------------------------------------------------------------------------------------
  public void buildTopPanel() {
    // Create the choice Panel, and set it to FlowLayout
    choicePanel = new Panel(new FlowLayout());


    // Create the mainPanel, set it to ColumnLayout
    // And put the choicePanel and statusDisplay on it
    mainPanel = new Panel(new ColumnLayout(encodedStrings[8]));

    buildModeCheckboxes();
    buildModeChoices();

    mainPanel.add(choicePanel);
    statusDisplay = new StatLabel("", getSize().width, 40, Label.RIGHT, 2);
    statusDisplay.setDisplayFont(new Font(getFont().getName(), getFont().getStyle(),
            getFont().getSize()*4 / 3));

    mainPanel.add(statusDisplay);

    add(mainPanel);
  }

  public void buildModeChoices() {

    // Add a modeChoice menu and a speedChoice menu to the choice panel
    modeChoice = new Choice();
    modeChoice.add(encodedStrings[49]);
    modeChoice.add(encodedStrings[45]);
    modeChoice.add(encodedStrings[51]);
    modeChoice.addItemListener(this);

    speedChoice = new Choice();
    speedChoice.add(encodedStrings[48]);
    speedChoice.add(encodedStrings[50]);
    speedChoice.select(1); // default to the non-animated speed
    speedChoice.addItemListener(this);

    choicePanel.add(new Label(encodedStrings[47]));
    choicePanel.add(modeChoice);
    choicePanel.add(new Label(encodedStrings[46]));
    choicePanel.add(speedChoice);
  }

  public void buildModeCheckboxes() {
    // Set the modePanel to FlowLayout so we can
    // Make the checkboxes side by side and mutually exclusive
    // Add the checkboxes and their itemListeners
    modePanel = new Panel(new FlowLayout());
    modeGroup = new CheckboxGroup();
    timerModeBox = new Checkbox(encodedStrings[17], modeGroup, true);
    stopwatchModeBox = new Checkbox(encodedStrings[16], modeGroup, false);
    timerModeBox.addItemListener(this);
    stopwatchModeBox.addItemListener(this);
    modePanel.add(stopwatchModeBox);
    modePanel.add(timerModeBox);
    choicePanel.add(modePanel);
  }

  //-------------------------------------------------------------------------------------
  // Step 2: Create clockPanel
  // It holds the three clock rows, each of which holds a clock and its checkboxes
  //-------------------------------------------------------------------------------------
  public void buildClockPanels() {


    // Create the individual clocks
    createClocks();
    // Create the corresponding checkboxes
    buildCheckboxRows();
    // combine them into the three color rows
    layoutClockRows();
    // Lay the three rows all out in a horizontal flow
    clockPanel = new Panel(new FlowLayout());
    clockPanel.add(cyanRow);
    clockPanel.add(greenRow);
    clockPanel.add(magentaRow);

    add(encodedStrings[8], clockPanel);
  }

  public void createClocks() {
    // Create cyan clock to display the start time
    int span = 150;
    cyanClock = new Clock(span, 0, Color.cyan, font, this);

    // Create green clock to display the current time between the other two
    greenClock = new Clock(span, 0, Color.green, font, this);

    // Create magenta clock to display the end time
    magentaClock = new Clock(span, 0, Color.magenta, font, this);

  }

  public void buildCheckboxRows() {
    // Panels for the clock checkboxes that sit beneath the clocks
    // Create the cyan checkboxes and their panel
    cyanCheckPanel = new Panel(new FlowLayout());
    cyanGroup = new CheckboxGroup();
    cyanFirstBox = new Checkbox(encodedStrings[53], cyanGroup, true);
    cyanSecondBox = new Checkbox(encodedStrings[52], cyanGroup, false);
    cyanFirstBox.addItemListener(this);
    cyanSecondBox.addItemListener(this);
    cyanCheckPanel.add(cyanFirstBox);
    cyanCheckPanel.add(cyanSecondBox);

    // Create the green checkboxes and their panel
    greenCheckPanel = new Panel(new FlowLayout());
    greenGroup = new CheckboxGroup();
    greenFirstBox = new Checkbox(encodedStrings[53], greenGroup, true);
    greenSecondBox = new Checkbox(encodedStrings[52], greenGroup, false);
    greenFirstBox.addItemListener(this);
    greenSecondBox.addItemListener(this);
    greenCheckPanel.add(greenFirstBox);
    greenCheckPanel.add(greenSecondBox);

    // Create the magenta checkboxes and their panel
    magentaCheckPanel = new Panel(new FlowLayout());
    magentaGroup = new CheckboxGroup();
    magentaFirstBox = new Checkbox(encodedStrings[53], magentaGroup, true);
    magentaSecondBox = new Checkbox(encodedStrings[52], magentaGroup, false);
    magentaFirstBox.addItemListener(this);
    magentaSecondBox.addItemListener(this);
    magentaCheckPanel.add(magentaFirstBox);
    magentaCheckPanel.add(magentaSecondBox);
    if (loopGuard!=0) FlowCounter.count++;
  }

  public void layoutClockRows() {
    // Combine the cyan clock and its checkboxes into cyanRow
    // The cyanRow is just a panel which holds the cyanClock
    // And the cyanCheckPanel (a FlowLayout panel, which holds the two checkboxes)
    cyanRow = new Panel(new ColumnLayout());
    // Add the label, and the clock
    cyanRow.add(new Label(encodedStrings[38], Label.CENTER));
    cyanRow.add(cyanClock);
    cyanRow.add(cyanCheckPanel);
    // Combine the green clock and its checkboxes into greenRow
    // This is also a vertical ColumnLayout Panel
    greenRow = new Panel(new ColumnLayout());
    greenRow.add(new Label(encodedStrings[40], Label.CENTER));
    greenRow.add(greenClock);
    greenRow.add(greenCheckPanel);
    // Combine the magenta clock and its checkboxes into magentaRow
    // This is also a vertical ColumnLayout Panel
    magentaRow = new Panel(new ColumnLayout());
    magentaRow.add(new Label(encodedStrings[39], Label.CENTER));
    magentaRow.add(magentaClock);
    magentaRow.add(magentaCheckPanel);
  }

  //-------------------------------------------------------------------------------------
  // Step 3: initialize the start and new time buttons
  //-------------------------------------------------------------------------------------
  public void buildButtons() {
    // Add the buttons, a Panel to keep them distinct and centered from the rest of the GUI
    buttonPanel = new Panel(new ColumnLayout(encodedStrings[44]));
    startButton = new Button(encodedStrings[43]);
    startButton.addActionListener(this);
    buttonPanel.add(startButton);
    newTimeButton = new Button(encodedStrings[41]);
    newTimeButton.addActionListener(this);
    buttonPanel.add(newTimeButton);
    clockPanel.add(buttonPanel);

    // Finally create the help button, but don't add it to anything
    helpButton = new Button(encodedStrings[42]);
    helpButton.addActionListener(this);
  }

  //-------------------------------------------------------------------------------------
  // Step 4: One card has buttons to add hours and minutes,
  // The other gives the user fields to enter hours and minutes to add
  //-------------------------------------------------------------------------------------
  public void buildCards() {
    // Each card will have one panel
    // Those cards will be stored in a CardLayout object
    // And the ItemListeners for the mode checkboxes will operate on that
    buildTimerCard();
    buildStopwatchCard();
    cardLayout = new CardLayout();
    cardContainer = new Panel(cardLayout);
    cardContainer.add(timerCardPanel, encodedStrings[17]);
    cardContainer.add(stopwatchCardPanel, encodedStrings[16]);
    // The cards are selectable by name; show the one of the selected mode
    cardLayout.show(cardContainer, modeGroup.getSelectedCheckbox().getLabel());
    add(cardContainer);
  }

  public void buildTimerCard() {

    // Create the timerCardPanel and define it as FlowLayout
    timerCardPanel = new Panel(new FlowLayout());

    // First tells user current time elapsed in student's answer
    elapsedDisplay = new StatLabel(encodedStrings[30],
            200, 30, Label.CENTER, 2);
    timerCardPanel.add(elapsedDisplay);

    // Some empty space to put between it and the buttons
    timerCardPanel.add(new StatLabel("", 20));

    // Next a fixed label
    timerCardPanel.add(new StatLabel(encodedStrings[28],
            80, 30, Label.CENTER, 2));

    // This will have three buttons: +1h, +5m, and +1m
    addHourButton = new Button(encodedStrings[26]);
    addFiveMinButton = new Button(encodedStrings[29]);
    addMinuteButton = new Button(encodedStrings[27]);

    addHourButton.addActionListener(this);
    addFiveMinButton.addActionListener(this);
    addMinuteButton.addActionListener(this);

    timerCardPanel.add(addHourButton);
    timerCardPanel.add(addFiveMinButton);
    timerCardPanel.add(addMinuteButton);

    // Start off with the addFiveMinButton and addMinuteButton made invisible
    addFiveMinButton.setVisible(false);
    addMinuteButton.setVisible(false);
    if (FlowCounter.count!=0) loopGuard++;
  }


  // For the stopwatch mode, display
  // (a) a field for the hours to add
  // (b) a field for the minutes to add
  // We'll also provide an applyOffsetButton to add them to the current time
  public void buildStopwatchCard() {
    // Set the stopwatchCardPanel to FlowLayout
    stopwatchCardPanel = new Panel(new FlowLayout());
    // A label for the hours field
    stopwatchCardPanel.add(new Label(encodedStrings[19]));
    // Text field that takes the hours to add
    hoursInput = new NumericTextField("", 5);
    hoursInput.addActionListener(this);
    stopwatchCardPanel.add(hoursInput);

    // A label for the minutes field
    stopwatchCardPanel.add(new Label(encodedStrings[21]));
    // The field that takes the minutes to add
    minutesInput = new NumericTextField("", 5);
    stopwatchCardPanel.add(minutesInput);

    // A label shown next to the minutes field
    minutesLabel = new Label(encodedStrings[18]);
    stopwatchCardPanel.add(minutesLabel);

    // Make the minutes field and its label invisible for the time being
    minutesInput.setVisible(false);
    minutesLabel.setVisible(false);

    // Add the listener to the fields
    minutesInput.addActionListener(this);

    // A single applyOffsetButton for the stopwatchCardPanel to apply our offset to the clocks
    applyOffsetButton = new Button(encodedStrings[20]);
    applyOffsetButton.addActionListener(this);
    stopwatchCardPanel.add(applyOffsetButton);
  }

  //-------------------------------------------------------------------------------------
  // Respond to clicks and checkbox state changes
  //-------------------------------------------------------------------------------------

  /**
   * When a checkbox or choice changes, respond.
   * A change of mode shows the other card and picks new times;
   * the hand checkboxes are passed to the clocks.
   */
  public void itemStateChanged(ItemEvent ie) {
    // Listen for clicks to the mode checkboxes
    // Pick new times when the mode changes
    if (ie.getSource()==modeGroup.getSelectedCheckbox()) {
      cardLayout.show(cardContainer, modeGroup.getSelectedCheckbox().getLabel());
      randomizeTimes();
    }

    // Listen for clicks to the clock checkboxes
    cyanClock.setHand(cyanGroup.getSelectedCheckbox().getLabel());
    greenClock.setHand(greenGroup.getSelectedCheckbox().getLabel());
    magentaClock.setHand(magentaGroup.getSelectedCheckbox().getLabel());

    // The first speed animates the clocks, the second sets them at once
    if (speedChoice.getSelectedIndex()==0) {
      step = direction>0 ? 5 : -5;
    }
    if (speedChoice.getSelectedIndex()==1 && isAnyClockSet()) {
      cyanClock.setTime(startTime);
      greenClock.setTime(currentTime);
      magentaClock.setTime(endTime);
      cyanClock.refresh();
      greenClock.refresh();
      magentaClock.refresh();
      setControlsEnabled(true);
      updateStatus();
    }
    if (ie.getSource()==modeChoice) {
      if (modeChoice.getSelectedIndex()==0) {
        addFiveMinButton.setVisible(false);
        addMinuteButton.setVisible(false);
        minutesInput.setVisible(false);
        minutesLabel.setVisible(false);
      }
      if (modeChoice.getSelectedIndex()==1) {
        addFiveMinButton.setVisible(true);
        addMinuteButton.setVisible(false);
        minutesInput.setVisible(true);
        minutesLabel.setVisible(true);
      }
      if (modeChoice.getSelectedIndex()==2) {
        addFiveMinButton.setVisible(true);
        addMinuteButton.setVisible(true);
        minutesInput.setVisible(true);
        minutesLabel.setVisible(true);
      }
      randomizeTimes();
    }
    timerCardPanel.validate();
    stopwatchCardPanel.validate();
  }



  // Responds to the buttons and the two input fields
  public void actionPerformed(ActionEvent ae) {
    // In standalone mode, let the event guard filter the event
    if (standalone && EventGuard.isBlocked(ae)) return;

    if (ae.getSource()==newTimeButton) randomizeTimes();

    // Reset the current time to the start time
    if (ae.getSource()==startButton) {
      statusDisplay.setMessage("");
      currentTime = startTime;
      updateElapsedDisplay();
      startRun(-1);
    }
    if (ae.getSource()==addHourButton) {
      // Move the current time forward one hour
      currentTime += 5*12;
      updateElapsedDisplay();
      startRun(+1);
    }
    if (ae.getSource()==addFiveMinButton) {
      // Move the current time forward five minutes
      currentTime += 5;
      updateElapsedDisplay();
      startRun(+1);
    }
    if (ae.getSource()==addMinuteButton) {
      // Move the current time forward one minute
      currentTime += 1;
      updateElapsedDisplay();
      startRun(+1);
    }
    if (ae.getSource()==applyOffsetButton) {
      // Apply the hours and minutes the user entered in
      // hoursInput and minutesInput
      applyOffset();
    }
    // For stopwatch mode, listen for events within the two fields
    if (ae.getSource()==hoursInput||ae.getSource()==minutesInput) {
      applyOffset();
    }
    if (ae.getSource()==helpButton) {
      if (helpDialog==null || !helpDialog.isShowing()) {
        helpDialog = new HelpDialog(this, this);
        helpDialog.setVisible(true);
      }
    }
  }

  // Move the clocks to their times
  // Direction +1 = forward; direction -1 = backward
  public void startRun(int direction) {

    if (direction!=+1 && direction!=-1) {
      showMessage(encodedStrings[14],
              encodedStrings[15]+
                      direction);
      return;
    }

    setControlsEnabled(false);
    currentTime %= 720;
    if (speedChoice.getSelectedIndex()==1) {
      // Set the hands of the cyanClock, greenClock, and magentaClock at once
      cyanClock.setTime(startTime);
      greenClock.setTime(currentTime);
      magentaClock.setTime(endTime);
      // Again, reenable the controls
      setControlsEnabled(true);
      updateStatus();
    } else {
      phase = 0;
      this.direction = direction;
      step = this.direction>0 ? 5 : -5;
      cyanClock.animateTo(startTime, step, 0);
      greenClock.animateTo(currentTime, step, 0);
      magentaClock.animateTo(endTime, step, 0);
    }

  }

  // Update the display showing the current elapsed time
  public void updateElapsedDisplay() {
    int toDisplay = currentTime-startTime;
    if (toDisplay<0) toDisplay += 720;
    int hour = (toDisplay-toDisplay % 60)/60;
    int minute = toDisplay % 60;
    String disp = ""+hour+encodedStrings[10]+minute+
            encodedStrings[11];
    elapsedDisplay.setMessage(encodedStrings[9]+disp);
  }

  public void setControlsEnabled(boolean setting) {
    // Disable everything till the animation completes
    startButton.setEnabled(setting);
    newTimeButton.setEnabled(setting);
    addHourButton.setEnabled(setting);
    addFiveMinButton.setEnabled(setting);
    addMinuteButton.setEnabled(setting);
    applyOffsetButton.setEnabled(setting);
    helpButton.setEnabled(setting);
    // And the controls of the timeline view
    timelineView.firstControl().setEnabled(setting);
    timelineView.secondControl().setEnabled(setting);
  }

  // After the clocks have been set, check the answer, report it to the timeline
  // And cue the sound
  public void updateStatus() {
    int elapsed = currentTime - startTime;
    if (elapsed<0) elapsed += 720;
    int goal = endTime - startTime;
    if (goal<0) goal += 720;
    if (currentTime==endTime) {
      // The current time reached the end time
      statusDisplay.setMessage(encodedLabels[random.nextInt(encodedLabels.length-1)]);
      syncSound(true);
      syncTimeline(true);
      addHourButton.setEnabled(false);
      addMinuteButton.setEnabled(false);
      addFiveMinButton.setEnabled(false);
      applyOffsetButton.setEnabled(false);
    }
    if (elapsed>goal) {
      // The current time went past the end time
      statusDisplay.setMessage(encodedStrings[13]);
      syncTimeline(false);
      syncSound(false);
      addHourButton.setEnabled(false);
      addMinuteButton.setEnabled(false);
      addFiveMinButton.setEnabled(false);
      applyOffsetButton.setEnabled(false);
    }
    // In the second mode the offset has to be entered at once
    if (elapsed < goal && modeGroup.getSelectedCheckbox()==stopwatchModeBox && elapsed!=0) {
      statusDisplay.setMessage(encodedStrings[12]);
      syncTimeline(false);
      syncSound(false);
      addHourButton.setEnabled(false);
      addMinuteButton.setEnabled(false);
      addFiveMinButton.setEnabled(false);
      applyOffsetButton.setEnabled(false);
    }
  }

  //-------------------------------------------------------------------------------------
  // Helper methods
  //-------------------------------------------------------------------------------------
  // Generate the start and end time
  public void randomizeTimes() {
    reported = false;
    statusDisplay.setMessage("");
    do {
      startTime = random.nextInt(720); // Start time, in minutes
      endTime = random.nextInt(720); // End time, in minutes
      if (modeChoice.getSelectedIndex()==0) {
        // For the first mode both the start time
        // And the end time are on the hour
        startTime -= startTime % 60;
        endTime -= endTime % 60;
      }
      if (modeChoice.getSelectedIndex()==1) {
        startTime -= startTime % 5;
        endTime -= endTime % 5;
      }
      // Make sure we don't start with a 0 time elapsed!
    } while (startTime==endTime);

    currentTime = startTime;
    // Verbose mode output
    if (verbose) {
      int gap = endTime - startTime;
      if (gap<0) gap += 720;
      System.out.println
              (""+(gap-gap % 60)/60+
                      encodedStrings[22]+(gap % 60)+
                      encodedStrings[23]);
    }
    // Reset the display to show time elapsed
    updateElapsedDisplay();
    startRun(+1);
  }

  public void applyOffset() {
    // Make sure apply button isn't disabled
    if (!applyOffsetButton.isEnabled()) return;
    // Offsets
    int hourOffset = 0;
    int minuteOffset = 0;
    if (hoursInput.getText().trim().length()>0) {
      try {
        hourOffset = hoursInput.parseValue();
      } catch (NumberFormatException nfe) {
        // A non numeric value (or a real) gives an error alert
        String typeOfError =
                nfe.getMessage().equalsIgnoreCase(NumericTextField.decimalError) ?
                        NumericTextField.decimalError : encodedStrings[33];
        showMessage(encodedStrings[34],
                typeOfError+encodedStrings[32]);
        // Terminate the function at this point
        return;
      }
      if (hourOffset>11) {
        showMessage(encodedStrings[34],
                encodedStrings[35]);
        return;
      }
    }
    if (minutesInput.getText().trim().length()>0) {
      try {
        minuteOffset = minutesInput.parseValue();
      } catch (NumberFormatException nfe) {
        // A non numeric value (or a real) gives an error alert
        String typeOfError =
                nfe.getMessage().equalsIgnoreCase(NumericTextField.decimalError) ?
                        NumericTextField.decimalError : encodedStrings[37];
        showMessage(encodedStrings[34],
                typeOfError +encodedStrings[32]);
        // Terminate the function at this point
        return;
      }
      if (minuteOffset>59) {
        showMessage(encodedStrings[34],
                encodedStrings[36]);
        return;
      }
    }
    // Make sure that neither the hours nor the minutes has resulted in a negative number
    if (hourOffset<0||minuteOffset<0) {
      showMessage(encodedStrings[34],
              encodedStrings[31]);
      return;
    }
    currentTime = currentTime+hourOffset*60+minuteOffset;
    updateElapsedDisplay();
    startRun(+1);
    // Reset
    hoursInput.setText("");
    minutesInput.setText("");
  }


  //-------------------------------------------------------------------------------------
  // Report results to the timeline
  //-------------------------------------------------------------------------------------
  public void syncTimeline(boolean success) {
    if (reported || timeline==null) return;
    int position = modeChoice.getSelectedIndex();
    if (modeGroup.getSelectedCheckbox()==timerModeBox) position+=0; else position+=3;
    if (success) {
      reported = true;
      timeline.recordHit(position);
      if (loopGuard==0) return;
    }
    timeline.recordMiss(position);
  }

  public String currentModeLabel() {
    if (timerModeBox.getState()) {
      return encodedStrings[24];
    } else {
      return encodedStrings[25];
    }
  }

  /**
   * Pass an event to the sound player indicating whether we've gotten a question right
   *
   * @param success boolean Was the user's action correct?
   */
  public void syncSound(boolean success) {
    if (soundPlayer==null || timeline==null || !timeline.isSoundEnabled()) return;

    if (success && !reported) {
      soundPlayer.play
              (currentModeLabel(), success, 0);
      return;
    }
    if (!success) {
      soundPlayer.play
              (currentModeLabel(), success, 0);
    }
  }

  //-------------------------------------------------------------------------------------
  // Finally, methods that check a certain condition, and lead to an action
  //-------------------------------------------------------------------------------------
  // Tell us whether or not any of the clocks are set
  public boolean isAnyClockSet() {
    return cyanClock.isSet() || greenClock.isSet() ||
            magentaClock.isSet();
  }

  public void showMessage(String title, String msg) {
    // Alert the user to an error, unless a message is already showing
    if (messageDialog==null || !messageDialog.isShowing()) {
      messageDialog = new MessageDialog(MessageDialog.findFrame(this.getParent()),
              title, msg);
      messageDialog.setVisible(true);
    }
  }

  //-------------------------------------------------------------------------------------
  // Resettable support
  // seed - four values used to seed the random # generator
  // -------------------------------------------------------------------------------------

  public void restoreState(int[] seed) {
    random.seed(seed[0],seed[1],seed[2],seed[3]);
    actionPerformed(new ActionEvent(newTimeButton, 0,
            encodedStrings[0]));
  }

  // -------------------------------------------------------------------------------------
  // Implement TimeSource methods
  // -------------------------------------------------------------------------------------
  public void onStop() {
    if (phase==2) {	// final phase
      setControlsEnabled(true);
      updateStatus();
      if (loopGuard==0) return;
    }
    phase++;
  }

  public void advancePhase() { }

  public String getParameter(String key) {
    return ParamKeys.isHtmlParam(key) ? super.getParameter(key) :
            (String)parameters.get(key);
  }

  /*
    Run the applet as an application
   */
  public static void main(String[] args) {
    standalone = true;
    ElapsedTime applet = new ElapsedTime();
    AppletFrame frame = new AppletFrame(parameters = AppletParams.load(applet), applet,
            EventGuard.wrap(applet));
    frame.validate();
  }

  private static char[] toXorChars(String raw) {
    char[] chars = raw.toCharArray();
    if (chars.length==1) chars[0] ^= 0x57;
    return chars;
  }

  private static String xorDecode(char[] chars) {
    for (int i=0, len=chars.length; i<len; i++) {
      int key;
      switch (i % 5) {
        case 0: key = 0x60; break;
        case 1: key = 0x0C; break;
        case 2: key = 0x6A; break;
        case 3: key = 0x46; break;
        default: key = 0x57;
      }
      chars[i] = (char)(chars[i] ^ key);
    }
    return new String(chars).intern();
  }
}
