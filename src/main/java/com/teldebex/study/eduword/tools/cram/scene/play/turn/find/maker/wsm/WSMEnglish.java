package com.teldebex.study.eduword.tools.cram.scene.play.turn.find.maker.wsm;

import com.teldebex.study.eduword.tools.cram.framework.ZFWFunc;

import java.util.ArrayList;
import java.util.Hashtable;

public class WSMEnglish extends WSMAbstract
{
    private Hashtable<Character, char[]> mFailWordHash = null;

    protected WSMEnglish()
    {
        mFailWordHash = new Hashtable<Character, char[]>();
        mFailWordHash.put('a', new char[] {});
        mFailWordHash.put('b', new char[] {});
        mFailWordHash.put('c', new char[] {});
        mFailWordHash.put('d', new char[] {});
        mFailWordHash.put('e', new char[] {});
        mFailWordHash.put('f', new char[] {});
        mFailWordHash.put('g', new char[] {});
        mFailWordHash.put('h', new char[] {});
        mFailWordHash.put('i', new char[] {});
        mFailWordHash.put('j', new char[] {});
        mFailWordHash.put('k', new char[] {});
        mFailWordHash.put('l', new char[] {});
        mFailWordHash.put('m', new char[] {});
        mFailWordHash.put('n', new char[] {});
        mFailWordHash.put('o', new char[] {});
        mFailWordHash.put('p', new char[] {});
        mFailWordHash.put('q', new char[] {});
        mFailWordHash.put('r', new char[] {});
        mFailWordHash.put('s', new char[] {});
        mFailWordHash.put('t', new char[] {});
        mFailWordHash.put('u', new char[] {});
        mFailWordHash.put('v', new char[] {});
        mFailWordHash.put('w', new char[] {});
        mFailWordHash.put('x', new char[] {});
        mFailWordHash.put('y', new char[] {});
        mFailWordHash.put('z', new char[] {});

        mFailWordHash.put('A', new char[] {});
        mFailWordHash.put('B', new char[] {});
        mFailWordHash.put('C', new char[] {});
        mFailWordHash.put('D', new char[] {});
        mFailWordHash.put('E', new char[] {});
        mFailWordHash.put('F', new char[] {});
        mFailWordHash.put('G', new char[] {});
        mFailWordHash.put('H', new char[] {});
        mFailWordHash.put('I', new char[] {});
        mFailWordHash.put('J', new char[] {});
        mFailWordHash.put('K', new char[] {});
        mFailWordHash.put('L', new char[] {});
        mFailWordHash.put('M', new char[] {});
        mFailWordHash.put('N', new char[] {});
        mFailWordHash.put('O', new char[] {});
        mFailWordHash.put('P', new char[] {});
        mFailWordHash.put('Q', new char[] {});
        mFailWordHash.put('R', new char[] {});
        mFailWordHash.put('S', new char[] {});
        mFailWordHash.put('T', new char[] {});
        mFailWordHash.put('U', new char[] {});
        mFailWordHash.put('V', new char[] {});
        mFailWordHash.put('W', new char[] {});
        mFailWordHash.put('X', new char[] {});
        mFailWordHash.put('Y', new char[] {});
        mFailWordHash.put('Z', new char[] {});

    }

    @Override
    public String make(String sChar)
    {
        ArrayList<Integer> intList = new ArrayList<Integer>();

        for(int v = 0; v < sChar.length(); ++v)
        {
            char c = sChar.charAt(v);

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
            arrIdx = ZFWFunc.MAKE_RANDOM_INT(1, intList.size()-2) ;
            int selected = intList.get(arrIdx);

            return makeByHash(sChar, selected);
        }
    }

    private String makeByHash(String sChar, int idxOfWord)
    {
        String charWrong = "";

        char[] arrChars = mFailWordHash.get(sChar.charAt(idxOfWord));

        char cWrong = arrChars[ZFWFunc.MAKE_RANDOM_INT(0, arrChars.length - 1)];

        charWrong += sChar.substring(0, idxOfWord);
        charWrong += cWrong;

        if (idxOfWord < sChar.length() - 1)
        {
            charWrong += sChar.substring(idxOfWord + 1);
        }

        return charWrong;
    }
    
    private String makeBySwap(String sChar)
    {
        switch(sChar.length())
        {
        case 0:
        case 1:
            return "";

        case 2:
            return makeBySwapCore(sChar, 0);

        default:
            int repIdx = ZFWFunc.MAKE_RANDOM_INT(1, sChar.length() - 2);
            return makeBySwapCore(sChar, repIdx);
        }
    }

    private String makeBySwapCore(String sChar, int leftIndex)
    {
        StringBuffer buf = new StringBuffer(sChar);

        char right = buf.charAt(leftIndex + 1);

        buf.deleteCharAt(leftIndex + 1);
        buf.insert(leftIndex, right);

        return buf.toString();
    }
}
