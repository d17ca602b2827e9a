/*
 * Drives a pager for query results: it wraps the navigator form, turns its first, previous, next,
 * last and go-to buttons into page moves, and reports each move to the registered listeners. It
 * keeps the page number (zero-based), the page count and the page size. setEntityQueryResults
 * recomputes the page count, clamps the page number and refreshes the controls. Each button
 * handler changes pageNumber, notifies listeners through pageChanged, and then re-enables controls
 * to match. The page size can change in two ways: by a call to setPageSize, or through the size
 * spinner, which getPageSize reads and adopts on demand.
 */
package com.melletec.gui.manager.generic;

import com.melletec.entitymanager.EntityQueryResults;
import com.melletec.gui.Internationalizer;
import com.melletec.gui.manager.NavigatorView;
import com.melletec.gui.manager.NavigatorViewListener;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;
import java.util.Vector;

import javax.swing.JComponent;

public class EntityManagerNavigatorView implements NavigatorView
{
	private static Internationalizer i18n = Internationalizer.getInternationalizer(EntityManagerNavigatorView.class);

	private int pageSize;
	private int pageNumber;
	/**
	 * Stays 0 until setEntityQueryResults runs, and every navigation control is disabled while it
	 * is 0.
	 */
	private int pageCount;
	
	private EntityManagerNavigatorForm form;
	
	private List<NavigatorViewListener> listeners;
	
	public EntityManagerNavigatorView(int pageSize)
	{
		this.pageSize = pageSize;
		this.listeners = new Vector<NavigatorViewListener>();
		initUI();
		// Must run after initUI because it reads the form; since pageCount is still 0 here, every
		// button and the page spinner start disabled.
		updateComponentsStatus();
	}
	
	private void initUI()
	{
		form = new EntityManagerNavigatorForm();
		form.getBtnNext().addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e) { actionNextPerformed(); }
		});
		form.getBtnPrev().addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e) { actionPrevPerformed(); }
		});
		form.getBtnFirst().addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e) { actionFirstPerformed(); }
		});
		form.getBtnLast().addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e) { actionLastPerformed(); }
		});
		form.getBtnGoToPage().addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e) { actionGoToPagePerformed(); }
		});
		
		
		i18n.getSwingInternationalizer().translateComponent(form);
	}
	
	public void addNavigatorViewListener(NavigatorViewListener listener)
	{
		listeners.add(listener);
	}
	
	public void removeNavigatorViewListener(NavigatorViewListener listener)
	{
		listeners.remove(listener);
	}

	public JComponent getUI()
	{
		return form;
	}
	
	public boolean close()
	{
		return true;
	}

	public void cleanup() {}
	
	public String getTitle()
	{
		return null;
	}
	
	public int getPageNumber()
	{
		return pageNumber;
	}
	
	public void setPageNumber(int pageNumber)
	{
		this.pageNumber = pageNumber;
		updateComponentsStatus();
	}
	
	private void updateComponentsStatus()
	{
		// Prev and First need a page before the current one, and Next and Last need a page after
		// it; e.g. with pageCount 3 and pageNumber 2, Prev is enabled and Next is disabled.
		form.getBtnPrev().setEnabled(0 < pageCount && pageNumber > 0);
		form.getBtnNext().setEnabled(0 < pageCount && pageNumber < pageCount - 1);
		form.getBtnFirst().setEnabled(form.getBtnPrev().isEnabled());
		form.getBtnLast().setEnabled(form.getBtnNext().isEnabled());
		form.getBtnGoToPage().setEnabled(0 < pageCount);
		form.getSpinnerPage().setEnabled(0 < pageCount);
		
		// The spinner shows the 1-based page, and its maximum is kept at least 1 so the range
		// stays valid when there are no pages.
		form.setPageSpinnerValues(pageNumber + 1, 1, 0 < pageCount ? pageCount : 1, 1);
		form.getLblPageDescription().setText(0 < pageCount
				? "page " + (pageNumber + 1) + " of " + pageCount
				: "");
	}
	
	public int getPageCount()
	{
		return pageCount;
	}
	
	public int getPageSize()
	{
		// This getter has a side effect: if the user changed the size spinner, the new value is
		// adopted and pageSizeChanged is sent before returning.
		int uiPageSize = ((Integer) form.getSpinnerPageSize().getValue()).intValue();
		if(uiPageSize != pageSize)
		{
			pageSize = ((Integer) form.getSpinnerPageSize().getValue()).intValue();
			pageSizeChanged();
		}
		return pageSize;
	}
	
	public void setPageSize(int pageSize)
	{
		this.pageSize = pageSize;
		form.setPageSizeSpinnerValue(pageSize);
		pageSizeChanged();
	}
	
	public void setEntityQueryResults(EntityQueryResults results)
	{
		// setPageSize notifies listeners even when the size is unchanged; a size of 0 returns
		// before the division below and leaves pageCount and pageNumber as they were.
		setPageSize(results.getPageSize());
		if(0 == pageSize) return;
		
		int totalResultsSize = results.getResultSetSize();
		// Ceiling division: 25 results with size 10 give 2 + 1 = 3 pages, and 20 results give
		// exactly 2.
		pageCount = totalResultsSize / pageSize + (0 != totalResultsSize % pageSize ? 1 : 0);

		pageNumber = results.getPageNumber();
		// Brings the requested page into range: with 3 pages a requested page 5 becomes 2, and
		// with no results the page is 0.
		if(0 == pageCount) pageNumber = 0;
		else if(pageNumber >= pageCount) pageNumber = pageCount - 1;
		updateComponentsStatus();
	}
	
	private void actionNextPerformed()
	{
		// No bounds check here; Next is disabled on the last page, so the increment stays in
		// range.
		pageNumber++;
		pageChanged();
	}
	
	private void actionPrevPerformed()
	{
		pageNumber--;
		pageChanged();
	}
	
	private void actionFirstPerformed()
	{
		pageNumber = 0;
		pageChanged();
	}
	
	private void actionLastPerformed()
	{
		// Last is enabled only when pageCount is above 0, so this yields a valid index of at least
		// 0.
		pageNumber = pageCount - 1;
		pageChanged();
	}
	
	private void actionGoToPagePerformed()
	{
		int oldPageNumber = pageNumber;
		// The spinner is 1-based, so spinner value 3 selects page index 2; if the page is
		// unchanged, no listener is called and the controls are not refreshed.
		pageNumber = ((Integer) form.getSpinnerPage().getValue()).intValue() - 1;
		if(pageNumber != oldPageNumber) pageChanged();
	}
	
	private void pageChanged()
	{
		// Listeners are told before the controls refresh, with the already updated page number.
		for(NavigatorViewListener listener: listeners)
			listener.pageChanged(pageNumber);
		updateComponentsStatus();
	}
	
	/**
	 * Only notifies listeners; the page count and controls are updated when new results arrive
	 * through setEntityQueryResults.
	 */
	private void pageSizeChanged()
	{
		for(NavigatorViewListener listener: listeners)
			listener.pageSizeChanged(pageSize);
	}
}
