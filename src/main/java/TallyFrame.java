import java.applet.Applet;
import java.awt.Button;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class TallyFrame
extends Frame
implements ActionListener {

    /** first title (when constructed with two titles) */
    protected String firstTitle=null;
    /** second title */
    protected String secondTitle=null;

    /** row labels */
    protected String[] rowNames;
    /** individual hit and total counts by row */
    protected int[] hitCounts, totalCounts;
    /** hit and total counts for other category */
    protected int[] extraHitCounts, extraTotalCounts;
    /** overall counts */
    protected int totalHits, totalCount, extraTotalHits, extraTotalCount;

    protected boolean showTotals=true;

    /** display labels for data */
    protected StatLabel[] nameFields, totalFields, percentFields;
    /** labels for data from other category */
    protected StatLabel[] secondNameFields, secondTotalFields, secondPercentFields;
    /** overall hits and total */
    protected StatLabel totalNameField, totalTotalField, totalPercentField;
    /** other category totals */
    protected StatLabel secondTotalNameField, secondTotalTotalField, secondTotalPercentField;

    /** buttons */
    protected Button resetButton, closeButton;

    /** have we applied custom font? */
    protected boolean fontApplied=false;

    /** is this running in an applet or an application? */
    protected boolean hasApplet=false;
    /** applet */
    public Applet applet;

    protected ActionListener listener;

    int nameWidth=200;
    int hitWidth=200;
    int percentWidth=200;

    public static final String[] TITLES={
        xorDecodeToString(toCharArrayXor("")),
        xorDecodeToString(toCharArrayXor("")),
        xorDecodeToString(toCharArrayXor(""))
    };

    boolean hasExtraColumns=false;

    // whether tallying is being done
    protected boolean countingEnabled=true;

    // whether answer sounds are played
    protected boolean soundEnabled=true;

    public TallyFrame(String[] rows,
            String title,
            boolean showTotals,
            Applet applet,
            ActionListener listener) {
        this(null,null,rows,title,showTotals,applet,listener,200,200);
    }

    /**
     * Construct an object for displaying hits and totals for two categories.
     * Keep counts for each of four entities: rows, second rows, totals,
     * second totals.
     * @param t1 title for first category
     * @param t2 title for second category
     * @param rows names for rows
     * @param title frame title
     * @param showTotals whether totals are shown
     * @param applet applet
     * @param listener action listener
     * @param hw hit column width value
     * @param tw percent column width value
     */
    public TallyFrame(String t1,
            String t2,
            String[] rows,
            String title,
            boolean showTotals,
            Applet applet,
            ActionListener listener,
            // widths for hit column, percent column
            int hw, int tw
    ){
        super();
        // extra columns?
        hasExtraColumns=false;
        if( t1!=null){
            hasExtraColumns=true;
        }
        this.firstTitle=t1;
        this.secondTitle=t2;

        hitWidth=hw;
        percentWidth=tw;
        setTitle( title);
        // copy row names
        this.rowNames=new String[rows.length];
        for(int i=0;i<rows.length;i++){
            this.rowNames[i]=rows[i];
        }
        this.showTotals=showTotals;

        // clear counts
        hitCounts=new int[ rows.length];
        totalCounts=new int[ rows.length];
        for(int i=0;i<totalCounts.length;i++){
            totalCounts[i]=0;
        }
        totalHits=0;
        totalCount=0;

        if( hasExtraColumns){
            extraHitCounts=new int[ rows.length];
            extraTotalCounts=new int[ rows.length];
            for(int i=0;i<extraTotalCounts.length;i++){
                extraTotalCounts[i]=0;
            }
            extraTotalHits=0;
            extraTotalCount=0;
        }

        // check whether we have an Applet
        hasApplet=false;
        if(  applet!=null){
            this.hasApplet=true;
            this.applet=applet;
        }
        if( listener!=null){
            this.listener=listener;
        }
        setResizable( true);
        nameWidth=200;
        buildLayout();
        addWindowListener( new CloseListener( this));
    }
    
    /**
     * Method to record a hit.
     * @param lineNum line number to increment hit count
     */
    public void recordHit(int lineNum){
        recordHit( lineNum, true);
    }

    /**
     * Method to record a hit.
     * @param lineNum number of line (zero-based) with data
     */
    public void recordHit(int lineNum, boolean updateDisplay ) {
        // don't count if prevented by caller
        if( countingEnabled==false){
            return;
        }
        // ignore request if line out of limits
        if( lineNum>= hitCounts.length){
            return;
        }
        // increment counts
        hitCounts[lineNum]++;
        totalCounts[lineNum]++;
        totalHits++;
        totalCount++;
        // do same for other category
        if( hasExtraColumns){
            extraHitCounts[lineNum]++;
            extraTotalCounts[lineNum]++;
            extraTotalHits++;
            extraTotalCount++;
        }
        if(  isShowing() && updateDisplay ){
            updateDisplay();
        }
    }


    /**
     * Method to record a miss.
     * @param lineNum number of line (zero-based) with data
     */
    public void recordMiss(int lineNum){
        recordMiss(lineNum, true);
    }

    /**
     * Method to record a miss.
     * @param lineNum number of line (zero-based) with data
     */
    public void recordMiss(int lineNum, boolean updateDisplay)
    {
        // don't count if prevented by caller
        if( countingEnabled==false){
            return;
        }
        // ignore request if line out of limits
        if( lineNum>= hitCounts.length){
            return;
        }

        // increment counts
        totalCounts[lineNum]++;
        totalCount++;
        // do same for other category
        if( hasExtraColumns){
            extraTotalCounts[lineNum]++;
            extraTotalCount++;
        }
        if(  isShowing() && updateDisplay ){
            updateDisplay();
        }
    }

    /**
     * Method to reset counts.
     */
    public void reset(){
        // clear hit counts
        for(int i=0; i<hitCounts.length; i++) {
            hitCounts[i]=0;
            totalCounts[i]=0;
            if( hasExtraColumns){
                extraHitCounts[i]=0;
                extraTotalCounts[i]=0;
            }
        }
        totalHits=0;
        totalCount=0;
        if( hasExtraColumns){
            extraTotalHits=0;
            extraTotalCount=0;
        }
        // update display
        updateDisplay();
    }

    /**
     * Method to refresh displayed counts and percentages.
     */
    protected void updateDisplay() {
        // loop through lines in display
        for(int i=0;i< rowNames.length; i++) {
            // display counts
            totalFields[i].setDisplayText(
                    hitCounts[i]+LABELS[7]+totalCounts[i]
                    );
            // calculate percentage correct
            int r=0;
            if( totalCounts[i]!=0) {
                r=(int)Math.round(
                        (double)hitCounts[i]/totalCounts[i]*100.0);
            }
            percentFields[i].setDisplayText(r+""
                    );
            // second column?
            if( hasExtraColumns){
                // update this column
                secondTotalFields[i].setDisplayText(
                        extraHitCounts[i]
                        +LABELS[7]
                        +extraTotalCounts[i]
                        );
                // calculate percentage correct
                int r2=0;
                if( extraTotalCounts[i]!=0)
                {
                    r2=(int)Math.round(
                            (double)extraHitCounts[i]/extraTotalCounts[i]*100.0);
                }
                secondPercentFields[i].setDisplayText(r2+""
                        );
            }
        } // end of loop through rows
        // update totals?
        if( showTotals){
            // update total counts
            if( totalTotalField!=null){
                totalTotalField.setDisplayText(
                        totalHits+LABELS[7]+totalCount
                        );
            }
            // update percentage
            if( totalPercentField!=null){
                int totalPercent=0;
                if( totalCount!=0)
                {
                    totalPercent=(int)Math.round( (double)totalHits/totalCount*100.0);
                }
                totalPercentField.setDisplayText( totalPercent+""
                        );
            }
            // other category?
            if( hasExtraColumns){
                if( secondTotalTotalField!=null){
                    secondTotalTotalField.setDisplayText(
                            extraTotalHits+LABELS[7]+extraTotalCount
                            );
                }
                // percentage
                if( secondTotalPercentField!=null){
                    int totalPercent2=0;
                    if( extraTotalCount!=0){
                        totalPercent2=(int)Math.round(
                                (double)extraTotalHits /extraTotalCount*100.0);
                    }
                    secondTotalPercentField.setDisplayText(
                            totalPercent2+""
                            );
                }
            }
        }
        validate();
        pack();
    }

    /**
     * Method to build window layout for instance.
     */
    protected void buildLayout() {
        setLayout( new ColumnLayout(
                LABELS[9]
        ) );
        // allocate field lists
        nameFields=new StatLabel[ rowNames.length];
        totalFields=new StatLabel[ rowNames.length];
        percentFields=new StatLabel[ rowNames.length];

        // add stat info depending on options
        int numRows=0;
        if( hasExtraColumns){
            numRows=buildSecondaryRows();
            numRows=buildExtendedLayout( numRows);
        }
        else{
            numRows=buildRows();
        }

        // add reset and close button
        resetButton=new Button(LABELS[11]);
        resetButton.addActionListener( this);
        Panel p=new Panel(
                new FlowLayoutNamed(
                        LABELS[9]));
        p.add(
                LABELS[4], resetButton);
        closeButton=new Button(LABELS[10]);
        closeButton.addActionListener( this);
        p.add(
                LABELS[4], closeButton);
        add(
                LABELS[4], p);
        validate();
        pack();
    }

    /**
     * Method to build rows and totals for one category.
     * @return number of rows
     */
    protected int buildRows() {
        int numRows=0;
        boolean hasTotals=(rowNames.length>1 && showTotals);
        // add panel with stats rows and (maybe) totals
        Panel statPanel=new Panel(
                new GridLayout( rowNames.length,3) );
        for(int i=0;i< rowNames.length; i++) {
            // prepare columns for this row
            nameFields[i]=new StatLabel(
                    rowNames[i],
                    nameWidth, 30,
                    Label.LEFT);
            totalFields[i]=new StatLabel(
                    LABELS[0],
                    101, 30,
                    Label.CENTER);
            percentFields[i]=new StatLabel(
                    LABELS[5],
                    51, 30,
                    Label.CENTER);
            // add row to display
            statPanel.add(
                    LABELS[3], nameFields[i]);
            statPanel.add(
                    LABELS[4], totalFields[i]);
            statPanel.add(
                    LABELS[6], percentFields[i]);
            ++numRows;
        }
        add(
                LABELS[2], statPanel);

        // add subpanel for totals over whole set
        if( hasTotals) {
            // add separator before totals
            add(
                    LABELS[2] , new Separator() );
            ++numRows;
            // totals
            totalNameField=new StatLabel(
                    LABELS[1],
                    nameWidth, 30,
                    Label.LEFT);
            totalTotalField=new StatLabel(
                    LABELS[0],
                    101, 30,
                    Label.CENTER);
            totalPercentField=new StatLabel(
                    LABELS[5],
                    51, 30,
                    Label.CENTER);
            ++numRows;
            // add to panel
            Panel tPanel=new Panel(
                    new GridLayout( 1,3) );
            tPanel.add(
                    LABELS[3], totalNameField);
            tPanel.add(
                    LABELS[4], totalTotalField);
            tPanel.add(
                    LABELS[6], totalPercentField);
            add(
                    LABELS[2], tPanel);
        } // end of layout for single column plus totals
        return numRows;
    } // end of buildRows method

    /**
     * Method to build titled rows and totals for the extra category.
     * @return number of rows
     */
    protected int buildSecondaryRows() {
        int numRows=0;

        // title row spanning the columns
        add(
                LABELS[3], new StatLabel(
                        firstTitle,
                        20+nameWidth+101+51,30,
                        Label.LEFT));
        // extended layout
        secondNameFields=new StatLabel[ rowNames.length];
        secondTotalFields=new StatLabel[ rowNames.length];
        secondPercentFields=new StatLabel[ rowNames.length];
        Panel statPanel=new Panel(
                new GridLayout(
                        rowNames.length, 4) );
        for(int i=0;i< rowNames.length; i++) {
            // left numbers
            secondNameFields[i]=new StatLabel(
                    rowNames[i],
                    nameWidth, 30,
                    Label.LEFT);
            secondTotalFields[i]=new StatLabel(
                    LABELS[0],
                    101, 30,
                    Label.CENTER);
            secondPercentFields[i]=new StatLabel(
                    LABELS[5],
                    51, 30,
                    Label.CENTER);
            // add row to display
            statPanel.add(
                    LABELS[3], new StatLabel(
                            "",20,30,Label.RIGHT) );
            statPanel.add(
                    LABELS[3], secondNameFields[i]);
            statPanel.add(
                    LABELS[4], secondTotalFields[i]);
            statPanel.add(
                    LABELS[6], secondPercentFields[i]);
            ++numRows;
        }
        add(
                LABELS[2], statPanel);

        // add subpanel for totals over whole set
        if( rowNames.length>1 && showTotals) {
            // add separator before totals
            add(
                    LABELS[2], new Separator() );
            ++numRows;
            // totals
            secondTotalNameField=new StatLabel(
                    LABELS[12],
                    20+nameWidth, 30,
                    Label.LEFT);
            secondTotalTotalField=new StatLabel(
                    LABELS[0],
                    101, 30,
                    Label.CENTER);
            secondTotalPercentField=new StatLabel(
                    LABELS[5],
                    51, 30,
                    Label.CENTER);
            // add to panel
            Panel tPanel=new Panel(
                    new FlowLayoutNamed(
                            LABELS[9]));
            tPanel.add(
                    LABELS[3], secondTotalNameField);
            tPanel.add(
                    LABELS[4], secondTotalTotalField);
            tPanel.add(
                    LABELS[6], secondTotalPercentField);
            add(
                    LABELS[2], tPanel);
        }
        return 2+numRows;
    }

    /**
     * Method to add titled rows and totals for the main category.
     * @param rc row count so far
     * @return number of rows
     */
    protected int buildExtendedLayout( int rc) {
        int numRows=rc;

        // title row spanning the columns
        add(
                LABELS[3], new StatLabel(
                        secondTitle,
                        20+nameWidth+101+51,30,
                        Label.LEFT));
        // extended layout
        nameFields=new StatLabel[ rowNames.length];
        totalFields=new StatLabel[ rowNames.length];
        percentFields=new StatLabel[ rowNames.length];
        Panel statPanel=new Panel(
                new GridLayout(
                        rowNames.length, 4) );
        for(int i=0;i< rowNames.length; i++) {
            // left numbers
            nameFields[i]=new StatLabel(
                    rowNames[i],
                    nameWidth, 30,
                    Label.LEFT);
            totalFields[i]=new StatLabel(
                    LABELS[0],
                    101, 30,
                    Label.CENTER);
            percentFields[i]=new StatLabel(
                    LABELS[5],
                    51, 30,
                    Label.CENTER);
            // add row to display
            statPanel.add(
                    LABELS[3], new StatLabel(
                            "", 20, 30, Label.RIGHT));
            statPanel.add(
                    LABELS[3], nameFields[i]);
            statPanel.add(
                    LABELS[4], totalFields[i]);
            statPanel.add(
                    LABELS[6], percentFields[i]);
            ++numRows;
        }
        add(
                LABELS[2], statPanel);

        // add subpanel for totals over whole set
        if( rowNames.length>1 && showTotals) {
            // add separator before totals
            add(
                    LABELS[2], new Separator() );
            ++numRows;
            // totals
            totalNameField=new StatLabel(
                    LABELS[12],
                    20+nameWidth, 30,
                    Label.LEFT);
            totalTotalField=new StatLabel(
                    LABELS[0],
                    101, 30,
                    Label.CENTER);
            totalPercentField=new StatLabel(
                    LABELS[5],
                    51, 30,
                    Label.CENTER);
            // add to panel
            Panel tPanel=new Panel(
                    new FlowLayoutNamed(
                            LABELS[9]) );
            tPanel.add(
                    LABELS[3], totalNameField);
            tPanel.add(
                    LABELS[4], totalTotalField);
            tPanel.add(
                    LABELS[6], totalPercentField);
            add(
                    LABELS[2], tPanel);
        }

        return 2+numRows;
    }

    /**
     * Implemented for ActionListener interface.
     * @param e event
     */
    public void actionPerformed( ActionEvent e) {
        if( e.getSource() ==resetButton) {
            reset();
            return;
        }
        if( e.getSource() ==closeButton &&  applet!=null) {
            // turn off frame
            setVisible(false);
            return;
        }
    }

    public void setVisible( boolean state){
        // hide before reshowing
        if( state==true
                && (
                        (isShowing() )
                        ||
                        (isVisible() )
                )){
            setVisible(false);
        }
        // bold font for totals, applied once
        Font totalsFont=new Font(
                LABELS[8],
                Font.BOLD, 12);
        if( fontApplied==false
                && totalNameField!=null){
            // apply to all totals fields
            totalNameField.setDisplayFont( totalsFont);
            totalTotalField.setDisplayFont( totalsFont);
            totalPercentField.setDisplayFont( totalsFont);
            if( hasExtraColumns
                    && secondTotalNameField!=null){
                secondTotalNameField.setDisplayFont( totalsFont);
                secondTotalTotalField.setDisplayFont( totalsFont);
                secondTotalPercentField.setDisplayFont( totalsFont);
            }
            fontApplied=true;
        }
        super.setVisible( state);
        validate();
        pack();
        updateDisplay();
    }

    /**
     * Method to request whether Frame is counting.
     */
    public boolean isCountingEnabled(){
        return countingEnabled;
    }

    /**
     * Method to set whether counting is enabled.
     * If set to false, this Frame won't accept calls to record
     * hits.
     * @param state counting state
     */
    public void setCountingEnabled( boolean state){
        countingEnabled=state;
    }

    /**
     * Method to request whether answer sounds are played.
     */
    public boolean isSoundEnabled(){
        return soundEnabled;
    }

    /**
     * Method to set whether answer sounds are played.
     * @param state sound state
     */
    public void setSoundEnabled( boolean state){
        soundEnabled=state;
    }
    private static char[] toCharArrayXor(String s) {
		char[] xored = s.toCharArray();
		if (xored.length == 1)
			xored[0] ^= ' ';
		return xored;
	}

	private static String xorDecodeToString(char[] xored) {
		for (int i = 0, len; i < (len = xored.length); i++) {
			xored[i] ^= ((char) ((i % 5 == 0) ? '"' : ((i % 5 == 1) ? 'z'
					: ((i % 5 == 2) ? 'B' : ((i % 5 == 3) ? '\'' : ' ')))));
		}
		return new String(xored).intern();
	}

    private static final String[] LABELS=new String[]{
        xorDecodeToString(toCharArrayXor("")),
        xorDecodeToString(toCharArrayXor("")),
        xorDecodeToString(toCharArrayXor("")),
        xorDecodeToString(toCharArrayXor("")),
        xorDecodeToString(toCharArrayXor("")),
        xorDecodeToString(toCharArrayXor("")),
        xorDecodeToString(toCharArrayXor("")),
        xorDecodeToString(toCharArrayXor("")),
        xorDecodeToString(toCharArrayXor("")),
        xorDecodeToString(toCharArrayXor("")),
        xorDecodeToString(toCharArrayXor("")),
        xorDecodeToString(toCharArrayXor("")),
        xorDecodeToString(toCharArrayXor(""))
    };
}
