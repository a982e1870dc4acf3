/*
 * Lays out a grid of word cells for the find turn. Each cell is a block of square units whose
 * shape follows the word image's width-to-height ratio, at a random scale. init sizes the unit
 * from the available width and the difficulty, and fills the grid row by row. It then lists the
 * distinct cell sizes widest first and picks one cell at random for the wrong image.
 */
package com.teldebex.study.eduword.tools.cram.scene.play.turn.find.maker;

import android.graphics.Point;
import android.graphics.Rect;

import com.teldebex.study.eduword.tools.cram.WSPref;
import com.teldebex.study.eduword.tools.cram.framework.ZFW;
import com.teldebex.study.eduword.tools.cram.framework.ZFWFunc;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.Hashtable;

public class CellPositions
{
    private int mMinRate = 1;
    private int mMaxRate = 10;
    
    /**
     * Pixel rectangles of the placed cells, in placement order; mSizes holds one width and height
     * per distinct width, widest first.
     */
    protected ArrayList<Rect> mCells = new ArrayList<Rect>();

    protected ArrayList<Point> mSizes = new ArrayList<Point>();
    protected Rect mAllRect = new Rect();

    protected int mWrongCellIDX = -1;
    protected Rect mWrongCellRect = null;

    private int mMinSize = (int)(30 * ZFW.SIZE_RATE);
    
    public CellPositions(int difficulty, int trueBmpWidth, int trueBmpHeight, int maxWidth, int maxHeight)
    {
        // A smaller minimum lets more columns fit, so hard gives more and smaller cells than easy.
        switch(difficulty)
        {
        case WSPref.DIFFICULTY_EASY:
            mMinSize = (int)(50 * ZFW.SIZE_RATE);
            break;

        case WSPref.DIFFICULTY_HARD:
            mMinSize = (int)(20 * ZFW.SIZE_RATE);
            break;

        default:
            mMinSize = (int)(30 * ZFW.SIZE_RATE);
            break;
        }

        this.init(trueBmpWidth, trueBmpHeight, maxWidth, maxHeight);
    }

    private void init(int trueBmpWidth, int trueBmpHeight, int maxWidth, int maxHeight)
    {
        // Whole-number ratio, at least 1: a 300 by 100 image gives 3, and a 250 by 100 one gives
        // 2.
        int wordWRate = Math.max(1, trueBmpWidth / trueBmpHeight);
        int cw = 0;
        int cellsize = 0;

        mMaxRate = 1;

        // grow the rate until a cell no longer exceeds the minimum size
        do
        {
            ++mMaxRate;

            cw = wordWRate * mMaxRate;

            cellsize = maxWidth / cw;
        }
        while(cellsize > mMinSize);

        // Steps back to the last rate whose unit stayed above the minimum. With ratio 2, width 480
        // and minimum 30, rate 7 gives 14 columns of 34 px and rate 8 gives 30, so the rate ends
        // at 7.
        mMaxRate--;

        cw = wordWRate * mMaxRate;

        cellsize = maxWidth / cw;
        
        // Rows that fit whole: 400 / 34 gives 11.
        int hcell = (int) Math.floor(maxHeight / cellsize);

        // Caps how big a cell may grow: 7 becomes 3, 5 becomes 3, and 4 or less stays as it is.
        if(mMaxRate / 2 > mMinRate + 1)
        {
            mMaxRate /= 2;
        }
        else if(mMaxRate - mMinRate > 3)
        {
            mMaxRate -= 2;
        }

        // The unit keeps its pitch: 34 gives h 1 and an inner size of 32, and cellcw below is
        // again 34.
        int h = cellsize / 20;
        cellsize = cellsize - h * 2;

        mAllRect.set(0, 0, cw * ((h * 2) + cellsize), hcell * ((h * 2) + cellsize));

        boolean map[][] = new boolean[cw][hcell];
        for(int ix = 0; ix < map.length; ++ix)
        {
            for(int iy = 0; iy < map[0].length; ++iy)
            {
                map[ix][iy] = false;
            }
        }

        Hashtable<Integer, Point> sizeHash = new Hashtable<Integer, Point>();

        Rect wordCellRect = new Rect();
        int rate = 0;
        for(int wyidx = 0; wyidx < map[0].length; ++wyidx)
        {
            // Blocks always start on a column that is a multiple of wordWRate and are a multiple
            // of it wide, and so is cw, so at any free column a rate-1 block fits and wxidx always
            // advances.
            for(int wxidx = 0; wxidx < map.length;)
            {
                if(map[wxidx][wyidx])
                {
                    ++wxidx;
                    continue;
                }

                rate = ZFWFunc.MAKE_RANDOM_INT(mMinRate, mMaxRate);

                // try decreasing sizes until one fits into the free grid area
                for(; rate >= mMinRate; --rate)
                {
                    int xrate = wordWRate * rate;
                    int yrate = rate;

                    // Grid rectangle in unit indices, with right and bottom inclusive, as
                    // checkGridEmpty and fillGrid read it.
                    wordCellRect.set(wxidx, wyidx, (wxidx) + xrate - 1, (wyidx) + yrate - 1);
                    int cellcw = cellsize + h * 2;

                    boolean isEmpty = checkGridEmpty(map, wordCellRect);
                    if(isEmpty)
                    {
                        Rect wRect = new Rect(0, 0, cellcw * xrate, cellcw * yrate);
                        wRect.offset(wxidx * cellcw, wyidx * cellcw);
                        mCells.add(new Rect(wRect));

                        // Width fixes height, since both scale with rate, so keeping one entry per
                        // width loses nothing.
                        if(!sizeHash.containsKey(wRect.width()))
                        {
                            sizeHash.put(wRect.width(), new Point(wRect.width(), wRect.height()));
                        }

                        fillGrid(map, wordCellRect);
                        wxidx += xrate;
                        break;
                    }
                }
            }
        }

        Enumeration<Integer> widthKeys = sizeHash.keys();

        ArrayList<Integer> widths = new ArrayList<Integer>();
        while(widthKeys.hasMoreElements())
        {
            widths.add(widthKeys.nextElement());
        }

        Comparator<Integer> comparator = Collections.reverseOrder();

        // Widest first, so CellBitmaps scales each size down from the one before.
        Collections.sort(widths, comparator);

        for(int i = 0; i < widths.size(); ++i)
        {
            mSizes.add(sizeHash.get(widths.get(i)));
        }

        mWrongCellIDX = ZFWFunc.MAKE_RANDOM_INT(0, mCells.size() - 1);
        mWrongCellRect = new Rect(mCells.get(mWrongCellIDX));
    }

    private void fillGrid(boolean[][] map, Rect fillRect)
    {
        for(int ix = fillRect.left; ix <= fillRect.right; ++ix)
        {
            for(int iy = fillRect.top; iy <= fillRect.bottom; ++iy)
            {
                if(ix >= 0 && iy >= 0 && ix < map.length && iy < map[0].length)
                {
                    map[ix][iy] = true;
                }
            }
        }
    }

    private boolean checkGridEmpty(boolean[][] map, Rect checkRect)
    {
        if(checkRect.left < 0 || checkRect.top < 0 || checkRect.right >= map.length || checkRect.bottom >= map[0].length)
        {
            return false;
        }

        for(int ix = checkRect.left; ix <= checkRect.right; ++ix)
        {
            for(int iy = checkRect.top; iy <= checkRect.bottom; ++iy)
            {
                if(map[ix][iy])
                {
                    return false;
                }
            }
        }

        return true; // 비어있음
    }
}
