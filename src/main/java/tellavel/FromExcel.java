/*
 * Modal dialog asking for a spreadsheet and the question and answer ranges to import. Like
 * CorrectProcess, closed stays true unless the OK button hides the dialog.
 */
package tellavel;

import java.awt.GridLayout;
import java.awt.Point;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextField;

/**
 * Collects the spreadsheet import settings; the caller reads them through the getters only after
 * the constructor returns and isClosed is false.
 */
public class FromExcel extends JDialog implements FromExcelMethods
{

    private final JTextField path = new JTextField(25);
    private final JTextField qColumn = new JTextField();
    private final JTextField qStart = new JTextField();
    private final JTextField qEnd = new JTextField();
    private final JTextField aColumn = new JTextField();
    private final JTextField aStart = new JTextField();
    private final JTextField aEnd = new JTextField();
    /**
     * Starts true and only the OK listener clears it, so closing the window any other way makes
     * the caller skip the import.
     */
    private boolean closed = true;

    public boolean isClosed()
    {
        return closed;
    }

    /** Creates and shows the modal spreadsheet dialog. */
    public FromExcel(JFrame owner)
    {
        // Modal, so the setVisible(true) at the end of this constructor blocks until OK hides the
        // dialog or it is closed.
        super(owner, "افزودن از فایل اکسل", true);
        Point p = owner.getLocation();
        // Puts the dialog's top-left corner at the owner's centre: an owner at (100, 100) sized
        // 800 by 600 gives (500, 400).
        p.translate(owner.getWidth() / 2, owner.getHeight() / 2);
        setLocation(p);
        // Zero rows with two columns lets the grid grow by one row for each label and field pair.
        setLayout(new GridLayout(0, 2));
        add(new JLabel("مسیر فایل اکسل"));
        add(path);
        add(new JLabel("ستون سوال (از ۱)"));
        add(qColumn);
        add(new JLabel("سطر شروع سوال (از ۱)"));
        add(qStart);
        add(new JLabel("سطر پایان سوال (خود این سطر خوانده نمی‌شود)"));
        add(qEnd);
        add(new JLabel("ستون جواب (از ۱)"));
        add(aColumn);
        add(new JLabel("سطر شروع جواب (از ۱)"));
        add(aStart);
        add(new JLabel("سطر پایان جواب (خود این سطر خوانده نمی‌شود)"));
        add(aEnd);
        JButton okButton = new JButton("تایید");
        okButton.addActionListener(e -> {
            closed = false;
            // Hides without disposing, which ends the modal wait while the fields stay readable by
            // the getters.
            setVisible(false);
        });
        add(okButton);
        pack();
        setResizable(false);
        setVisible(true);
    }

    @Override
    public String getPath()
    {
        return path.getText();
    }

    @Override
    public int getAColumn()
    {
        // Surrounding spaces are trimmed first; empty or non-numeric text throws
        // NumberFormatException, which Leitner catches as a RuntimeException and shows as a
        // message.
        return Integer.parseInt(aColumn.getText().trim());
    }

    @Override
    public int getAStart()
    {
        return Integer.parseInt(aStart.getText().trim());
    }

    @Override
    public int getAEnd()
    {
        return Integer.parseInt(aEnd.getText().trim());
    }

    @Override
    public int getQColumn()
    {
        return Integer.parseInt(qColumn.getText().trim());
    }

    @Override
    public int getQStart()
    {
        return Integer.parseInt(qStart.getText().trim());
    }

    @Override
    public int getQEnd()
    {
        return Integer.parseInt(qEnd.getText().trim());
    }
}
