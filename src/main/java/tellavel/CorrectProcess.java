/*
 * Shows a modal dialog holding a CorrectProcessPanel. closed stays true unless the OK button hides
 * the dialog, which lets the caller tell a confirmation from a dismissal before reading result().
 */
package tellavel;

import java.awt.BorderLayout;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;
import javax.swing.JFrame;

public class CorrectProcess extends JDialog
{

    
CorrectProcessPanel cp;

/**
 * Starts true and is cleared only by the OK handler.
 */
private boolean closed = true;

    public boolean isClosed()
    {
        return closed;
    }
        
    /** Creates and shows the modal correction dialog. */
    public CorrectProcess(JFrame owner)
    {
        // The dialog is modal, so setVisible(true) at the end blocks until it is hidden.
        super(owner,"تصحیح",true);
        // Places the top-left corner at the owner's location shifted by half its width and height,
        // which is the owner's centre.
        int x = owner.getWidth()/2;
        int y =  owner.getHeight()/2;
        Point p= owner.getLocation();
        p.translate(x, y);
        setLocation(p);
        cp= new CorrectProcessPanel();
        add(cp,BorderLayout.CENTER);
        cp.okButton.addActionListener(new ActionListener()
        {

            @Override
            public void actionPerformed(ActionEvent evt)
            {
                okButtonActionPerformed(evt);
            }
        });
        pack();
        setResizable(false);
        setVisible(true);
    }

public int[] result(){
            
        return cp.result();
}

    private void okButtonActionPerformed(ActionEvent evt)
    {
closed=false;
setVisible(false);

    }

}
