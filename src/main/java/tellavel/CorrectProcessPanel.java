/*
 * The choices of the correction dialog: correct, wrong or delete, and the OK button that
 * CorrectProcess listens to.
 */
package tellavel;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

public class CorrectProcessPanel extends JPanel
{

    private final JRadioButton correctButton = new JRadioButton("درست", true);
    private final JRadioButton wrongButton = new JRadioButton("غلط");
    private final JRadioButton deleteButton = new JRadioButton("حذف");
    JButton okButton = new JButton("تایید");

    public CorrectProcessPanel()
    {
        ButtonGroup group = new ButtonGroup();
        for (JRadioButton b : new JRadioButton[]{correctButton, wrongButton, deleteButton}) {
            group.add(b);
            add(b);
        }
        add(okButton);
    }

    /**
     * One flag per button in the order correct, wrong, delete: {1, 0, 0} when correct is chosen.
     */
    public int[] result()
    {
        return new int[]{correctButton.isSelected() ? 1 : 0, wrongButton.isSelected() ? 1 : 0, deleteButton.isSelected() ? 1 : 0};
    }
}
