/*
 * One partition of a box: a first in, first out list of question-answer pairs.
 */
package tellavel;

import java.io.Serializable;
import java.util.LinkedList;

public class Queue implements Serializable
{

    private final LinkedList<Question_Answer> list = new LinkedList<>();

    public void enqueue(String question, String answer)
    {
        list.addLast(new Question_Answer(question, answer));
    }

    /**
     * Returns the head and leaves it in place; delet removes it.
     */
    public Question_Answer dequeu()
    {
        return list.peekFirst();
    }

    public void delet()
    {
        list.removeFirst();
    }

    public int size()
    {
        return list.size();
    }

    public boolean isEmpty()
    {
        return list.isEmpty();
    }
}
