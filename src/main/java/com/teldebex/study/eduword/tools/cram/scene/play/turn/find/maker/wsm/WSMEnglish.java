/*
 * Produces a misspelled variant of a word by changing one character. make finds the ASCII letters
 * in the input, and makeByHash replaces one of them with one of three substitutes listed for it in
 * the table built by the constructor, keeping its case. Input without ASCII letters goes to
 * makeBySwap, which exchanges two neighbouring characters through makeBySwapCore. The choices come
 * from ZFWFunc.MAKE_RANDOM_INT, so repeated calls on the same word can differ.
 */
package com.teldebex.study.eduword.tools.cram.scene.play.turn.find.maker.wsm;

import com.teldebex.study.eduword.tools.cram.framework.ZFWFunc;

import java.util.ArrayList;
import java.util.Hashtable;

public class WSMEnglish extends WSMAbstract
{
    /**
     * Maps every ASCII letter, in both cases, to three substitutes of the same case; filled once
     * in the constructor and only read afterwards.
     */
    private Hashtable<Character, char[]> mFailWordHash = null;

    protected WSMEnglish()
    {
        mFailWordHash = new Hashtable<Character, char[]>();
        mFailWordHash.put('a', new char[] {'e', 'o', 'u'});
        mFailWordHash.put('b', new char[] {'d', 'p', 'v'});
        mFailWordHash.put('c', new char[] {'k', 's', 'e'});
        mFailWordHash.put('d', new char[] {'b', 't', 'p'});
        mFailWordHash.put('e', new char[] {'a', 'i', 'o'});
        mFailWordHash.put('f', new char[] {'v', 'p', 't'});
        mFailWordHash.put('g', new char[] {'j', 'q', 'c'});
        mFailWordHash.put('h', new char[] {'n', 'k', 'b'});
        mFailWordHash.put('i', new char[] {'e', 'l', 'y'});
        mFailWordHash.put('j', new char[] {'g', 'i', 'y'});
        mFailWordHash.put('k', new char[] {'c', 'g', 'h'});
        mFailWordHash.put('l', new char[] {'r', 'i', 't'});
        mFailWordHash.put('m', new char[] {'n', 'w', 'r'});
        mFailWordHash.put('n', new char[] {'m', 'h', 'u'});
        mFailWordHash.put('o', new char[] {'a', 'u', 'e'});
        mFailWordHash.put('p', new char[] {'b', 'q', 'f'});
        mFailWordHash.put('q', new char[] {'g', 'p', 'k'});
        mFailWordHash.put('r', new char[] {'l', 'n', 'm'});
        mFailWordHash.put('s', new char[] {'c', 'z', 'x'});
        mFailWordHash.put('t', new char[] {'d', 'f', 'l'});
        mFailWordHash.put('u', new char[] {'o', 'v', 'a'});
        mFailWordHash.put('v', new char[] {'b', 'f', 'w'});
        mFailWordHash.put('w', new char[] {'v', 'm', 'u'});
        mFailWordHash.put('x', new char[] {'s', 'z', 'k'});
        mFailWordHash.put('y', new char[] {'i', 'j', 'v'});
        mFailWordHash.put('z', new char[] {'s', 'x', 'c'});

        mFailWordHash.put('A', new char[] {'E', 'O', 'U'});
        mFailWordHash.put('B', new char[] {'D', 'P', 'V'});
        mFailWordHash.put('C', new char[] {'K', 'S', 'E'});
        mFailWordHash.put('D', new char[] {'B', 'T', 'P'});
        mFailWordHash.put('E', new char[] {'A', 'I', 'O'});
        mFailWordHash.put('F', new char[] {'V', 'P', 'T'});
        mFailWordHash.put('G', new char[] {'J', 'Q', 'C'});
        mFailWordHash.put('H', new char[] {'N', 'K', 'B'});
        mFailWordHash.put('I', new char[] {'E', 'L', 'Y'});
        mFailWordHash.put('J', new char[] {'G', 'I', 'Y'});
        mFailWordHash.put('K', new char[] {'C', 'G', 'H'});
        mFailWordHash.put('L', new char[] {'R', 'I', 'T'});
        mFailWordHash.put('M', new char[] {'N', 'W', 'R'});
        mFailWordHash.put('N', new char[] {'M', 'H', 'U'});
        mFailWordHash.put('O', new char[] {'A', 'U', 'E'});
        mFailWordHash.put('P', new char[] {'B', 'Q', 'F'});
        mFailWordHash.put('Q', new char[] {'G', 'P', 'K'});
        mFailWordHash.put('R', new char[] {'L', 'N', 'M'});
        mFailWordHash.put('S', new char[] {'C', 'Z', 'X'});
        mFailWordHash.put('T', new char[] {'D', 'F', 'L'});
        mFailWordHash.put('U', new char[] {'O', 'V', 'A'});
        mFailWordHash.put('V', new char[] {'B', 'F', 'W'});
        mFailWordHash.put('W', new char[] {'V', 'M', 'U'});
        mFailWordHash.put('X', new char[] {'S', 'Z', 'K'});
        mFailWordHash.put('Y', new char[] {'I', 'J', 'V'});
        mFailWordHash.put('Z', new char[] {'S', 'X', 'C'});

    }

    /**
     * Chooses which letter to replace by how many there are: none falls back to swapping, one uses
     * that letter, two use the second, and more ask for a middle entry. For "cat" the positions
     * are 0, 1 and 2, so 'a' is picked and the result is "cet", "cot" or "cut".
     */
    @Override
    public String make(String sChar)
    {
        ArrayList<Integer> intList = new ArrayList<Integer>();

        for(int v = 0; v < sChar.length(); ++v)
        {
            char c = sChar.charAt(v);

            // Only ASCII letters count, because makeByHash needs a key in the table, so accented
            // letters are never chosen.
            if(((c >= 'a') && (c <= 'z')) || (((c >= 'A') && (c <= 'Z'))))
            {
                intList.add(v);
            }
        }

        int arrIdx = -1;

        switch(intList.size())
        {
        case 0:
            return makeBySwap(sChar);
            
        case 1:
            arrIdx = intList.get(0);
            return makeByHash(sChar, arrIdx);

        case 2:
            arrIdx = intList.get(1);
            return makeByHash(sChar, arrIdx);

        default:
            // The bounds 1 and size-2 are indexes into intList, not into the string; for "hello"
            // they are 1 and 3.
            arrIdx = ZFWFunc.MAKE_RANDOM_INT(1, intList.size()-2) ;
            int selected = intList.get(arrIdx);

            return makeByHash(sChar, selected);
        }
    }

    private String makeByHash(String sChar, int idxOfWord)
    {
        String charWrong = "";

        // Not null on paths from make, since idxOfWord always points at an ASCII letter and all 52
        // are keys.
        char[] arrChars = mFailWordHash.get(sChar.charAt(idxOfWord));

        char cWrong = arrChars[ZFWFunc.MAKE_RANDOM_INT(0, arrChars.length - 1)];

        charWrong += sChar.substring(0, idxOfWord);
        charWrong += cWrong;

        // Skips the tail when the last character was replaced; "ab" at index 1 gives "a" plus the
        // substitute.
        if (idxOfWord < sChar.length() - 1)
        {
            charWrong += sChar.substring(idxOfWord + 1);
        }

        return charWrong;
    }
    
    /**
     * Reached only for input without ASCII letters, such as digits.
     */
    private String makeBySwap(String sChar)
    {
        switch(sChar.length())
        {
        case 0:
        case 1:
            // Fewer than two characters leave nothing to swap, so an empty string is returned.
            return "";

        case 2:
            return makeBySwapCore(sChar, 0);

        default:
            int repIdx = ZFWFunc.MAKE_RANDOM_INT(1, sChar.length() - 2);
            return makeBySwapCore(sChar, repIdx);
        }
    }

    /**
     * Exchanges the characters at leftIndex and leftIndex+1, so leftIndex+1 must lie inside the
     * string.
     */
    private String makeBySwapCore(String sChar, int leftIndex)
    {
        StringBuffer buf = new StringBuffer(sChar);

        char right = buf.charAt(leftIndex + 1);

        // Removing the right character before inserting it ahead of the left one swaps the pair:
        // "123" with leftIndex 1 becomes "12" and then "132".
        buf.deleteCharAt(leftIndex + 1);
        buf.insert(leftIndex, right);

        return buf.toString();
    }
}
