/*
 * The main window: adds words one at a time or from a spreadsheet, asks the day's question,
 * takes its correction and shows the boxes on the chart. It holds the one BoxControl of the
 * program.
 */
package tellavel;

import java.awt.BorderLayout;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

public class Leitner extends JFrame
{

    /**
     * The frame's only BoxControl; every button works on it, and the tests show that a new
     * BoxControl reads back what earlier ones stored.
     */
    private final BoxControl bc = new BoxControl();
    private final JTextField questionField = new JTextField(15);
    private final JTextField answerField = new JTextField(15);
    private final JLabel questionLabel = new JLabel(" ");
    private final JLabel answerLabel = new JLabel(" ");
    /**
     * The question being asked, or null when none is shown.
     */
    private Question_Answer current;

    /**
     * The settings file whose first line is the folder where learned words are written.
     */
    public static File getLearnedAddressFile()
    {
        // A relative path, so it resolves against the working directory; the tests write this same
        // file through this method.
        return new File("learnedAddress.txt");
    }

    public Leitner()
    {
        super("جعبه لایتنر");
        setDefaultCloseOperation(EXIT_ON_CLOSE);
        JPanel addPanel = new JPanel();
        addPanel.add(new JLabel("سوال"));
        addPanel.add(questionField);
        addPanel.add(new JLabel("جواب"));
        addPanel.add(answerField);
        JButton addButton = new JButton("افزودن");
        addButton.addActionListener(e -> addWord());
        addPanel.add(addButton);
        JButton excelButton = new JButton("افزودن از اکسل");
        excelButton.addActionListener(e -> addFromExcel());
        addPanel.add(excelButton);
        JButton learnedButton = new JButton("پوشه کلمات آموخته");
        learnedButton.addActionListener(e -> chooseLearnedFolder());
        addPanel.add(learnedButton);

        JPanel askPanel = new JPanel();
        JButton askButton = new JButton("پرسش");
        askButton.addActionListener(e -> ask());
        askPanel.add(askButton);
        askPanel.add(questionLabel);
        askPanel.add(answerLabel);
        JButton correctButton = new JButton("تصحیح");
        correctButton.addActionListener(e -> correct());
        askPanel.add(correctButton);

        add(addPanel, BorderLayout.NORTH);
        add(Chart.createDemoPanel(), BorderLayout.CENTER);
        add(askPanel, BorderLayout.SOUTH);
        // Filled only after createDemoPanel has built the chart panel, the same order the tests
        // follow.
        Chart.updateChart(bc);
        pack();
    }

    private void addWord()
    {
        bc.Add_One_Word(questionField.getText(), answerField.getText());
        questionField.setText("");
        answerField.setText("");
        Chart.updateChart(bc);
    }

    private void addFromExcel()
    {
        FromExcel fe = new FromExcel(this);
        if (!fe.isClosed()) {
            try {
                // All the getters run inside the try, so bad text in any range field is reported
                // too; the order is start, end, column for the question, then the same for the
                // answer.
                bc.Add_Words_With_Eecell(fe.getPath(), fe.getQStart(), fe.getQEnd(), fe.getQColumn(), fe.getAStart(), fe.getAEnd(), fe.getAColumn());
            } catch (RuntimeException ex) {
                JOptionPane.showMessageDialog(this, ex.getMessage());
            }
            // Refreshed whether the import succeeded or threw.
            Chart.updateChart(bc);
        }
    }

    private void ask()
    {
        current = bc.Ask_Question();
        // When nothing is due, a single space is shown, like the label's initial text.
        questionLabel.setText(current == null ? " " : current.getQuestion());
        // Clears the previous answer so it is never shown beside a new question.
        answerLabel.setText(" ");
    }

    /**
     * Shows the answer and applies the choice made in the correction dialog.
     */
    private void correct()
    {
        // There is nothing to correct until a question has been asked and not yet corrected.
        if (current == null) {
            return;
        }
        answerLabel.setText(current.getAnswer());
        CorrectProcess cp = new CorrectProcess(this);
        if (!cp.isClosed()) {
            int[] r = cp.result();
            // Correct wins when its flag is 1, then wrong; any other result deletes the word.
            if (r[0] == 1) {
                bc.correct();
            } else if (r[1] == 1) {
                bc.wrong();
            } else {
                bc.deleteCurrent();
            }
            // Stored after every correction; the tests rely on this call for a later BoxControl to
            // see a deletion.
            bc.write_object_on_file();
            Chart.updateChart(bc);
            // Cleared so that a second press of the correction button returns at the guard instead
            // of applying another choice.
            current = null;
            questionLabel.setText(" ");
            answerLabel.setText(" ");
        }
    }

    private void chooseLearnedFolder()
    {
        JFileChooser chooser = new JFileChooser();
        chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
        if (chooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
            // FileWriter truncates the file, so the chosen folder's path becomes its whole
            // content.
            try (FileWriter fw = new FileWriter(getLearnedAddressFile())) {
                fw.write(chooser.getSelectedFile().getPath());
            } catch (IOException ex) {
                // A write failure is only logged, and the user sees no message.
                Logger.getLogger(Leitner.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }

    public static void main(String[] args)
    {
        // Builds and shows the frame on the Swing event dispatch thread.
        SwingUtilities.invokeLater(() -> new Leitner().setVisible(true));
    }
}
