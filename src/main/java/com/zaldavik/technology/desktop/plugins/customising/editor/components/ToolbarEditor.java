/*
 * Builds the template editor's toolbar, laid out with MigLayout and split by dashed separators:
 * new, open and save buttons, font family and size combos, font colour, three alignment buttons,
 * background image, logo, a grid toggle and watermark. Each button and combo is held in a static
 * field, so the static methods act on whichever ToolbarEditor was built last, and one must exist
 * before they are called. A constructor creates the controls and a ToolbarEventsHandler, sets
 * models, icons, borders and tooltips, wires the handler's listeners, then adds the controls in
 * display order. Given a component, loadProperties2Toolbar copies its font into the combos and
 * enables only the controls that apply to that kind of item, while initDefaultButtonStates and
 * initStatesLicences reset the enabled states.
 */
package com.zaldavik.technology.desktop.plugins.customising.editor.components;

import com.zaldavik.technology.desktop.plugins.customising.editor.components.factory.CBBItem;
import com.zaldavik.technology.desktop.plugins.customising.editor.components.factory.ConceptosItem;
import com.zaldavik.technology.desktop.plugins.customising.editor.components.factory.FirmaItem;
import com.zaldavik.technology.desktop.plugins.customising.editor.components.factory.LeyendaItem;
import com.zaldavik.technology.desktop.plugins.customising.editor.components.factory.LogoItem;
import com.zaldavik.technology.desktop.plugins.customising.editor.components.factory.SubTotalItem;
import com.zaldavik.technology.desktop.plugins.customising.editor.components.factory.TextItem;
import com.zaldavik.technology.desktop.plugins.customising.editor.components.model.ComboBoxFontModel;
import com.zaldavik.technology.desktop.plugins.customising.editor.components.model.ComboBoxSizeFont;
import com.zaldavik.technology.desktop.plugins.customising.editor.listeners.ToolbarEventsHandler;
import com.zaldavik.technology.desktop.plugins.customising.editor.ui.utils.ConceptosCustomCellRender;
import com.bratanix.container.panel.BIWhitePanel;
import com.bratanix.controls.combobox.BIComboBoxRect;
import com.bratanix.desktop.plugins.customising.utils.BundleLanguage;
import com.bratanix.desktop.sdk.constants.SAFEConstants;
import com.bratanix.message.tooltip.BIToolTipRound;
import com.bratanix.separator.BIDashedSeparator;
import com.bratanix.uiinterface.BIUIInterface;
import com.bratanix.utils.config.BIGUIConstants;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JToggleButton;

import net.miginfocom.swing.MigLayout;

public class ToolbarEditor extends BIWhitePanel implements BIUIInterface
{
	private static final long serialVersionUID = 281920850738657741L;
	
	/**
	 * Static, so every new ToolbarEditor overwrites these references, and the static methods below
	 * then act on the newest toolbar's controls.
	 */
	private static JButton newTemplate;
	private static JButton openTemplate;
	private static JButton saveTemplate;
	
	/**
	 * Public: code outside this class can reach the font combos directly, and building another
	 * toolbar replaces them.
	 */
	public static BIComboBoxRect fontType;
	public static BIComboBoxRect fontSize;
	
	
	private static JButton leftAlign;
	private static JButton justifiedAlign;
	private static JButton rightAlign;
	/**
	 * A toggle rather than a plain button, so its on/off state persists and shows the selected
	 * icon set in initProperties.
	 */
	private static JToggleButton gridControl;
	private static JButton loadBackgroundImage;
	private static JButton loadLogo;
	
	private static JButton waterMark;
	
	private static JButton fontColor;
	private static JButton preview;
	
	
	/**
	 * Created in initObjects; its listener fields are what initListeners attaches to the controls.
	 */
	private ToolbarEventsHandler eventsHandeler;
	
	/**
	 * Same as passing position 1, which sizes the toolbar to the sheet's width.
	 */
	public ToolbarEditor( )
	{
		initObjects();
		initProperties(1);
		initListeners();
		createUI();
	}
	
	/**
	 * Steps must run in this order: controls must exist before they are configured, and models and
	 * selections are set before listeners are attached, so that initial selection reaches no
	 * handler.
	 */
	public ToolbarEditor(int position )
	{
		initObjects();
		initProperties(position);
		initListeners();
		createUI();
	}
	
	/**
	 * Returns null: the toolbar supplies no information text through BIUIInterface.
	 */
	@Override
	public String getInformation()
	{
		return null;
	}
    
	
	/**
	 * Each call registers the listeners again, so calling it twice would run every handler twice
	 * per event. The listeners come from the handler held at the time of the call.
	 */
	public void initListeners()
	{
		newTemplate.addActionListener( eventsHandeler.newTemplateHandler );
		openTemplate.addActionListener( eventsHandeler.openTemplateHandler );
		saveTemplate.addActionListener( eventsHandeler.saveTemplateHandler );
		fontColor.addActionListener( eventsHandeler.fontColorHandler );
		fontType.addItemListener( eventsHandeler.fontTypeHandler );
		fontSize.addItemListener( eventsHandeler.fontSizeHandler );
		leftAlign.addActionListener( eventsHandeler.alignToLeftHandler );
		rightAlign.addActionListener( eventsHandeler.alignToRigtHandler );
		justifiedAlign.addActionListener( eventsHandeler.centerTextHandler );
		loadBackgroundImage.addActionListener( eventsHandeler.loadBGroundImageHandler );
		loadLogo.addActionListener( eventsHandeler.loadLogoImageHandler );
		gridControl.addActionListener( eventsHandeler.gridHandler );

		waterMark.addActionListener( eventsHandeler.waterMarkHandler );

		
	}

	/**
	 * MigLayout insets run top, left, bottom, right, so only a 1-pixel gap above the controls.
	 */
	public void initProperties()
	{
		setLayout( new MigLayout( "insets 1 0 0 0" ) );
	}
	
	@SuppressWarnings("unchecked")
	private void initProperties( int location)
	{
		
		initProperties();
		// With true, only new and open start enabled; everything else waits for a template or a
		// selected item.
		initDefaultButtonStates( true);
		// Position 1 takes the sheet dimension's width as the preferred width; any other value
		// takes its height. The height is fixed at 20.
		setPreferredSize( new Dimension( location == 1 ? (int)BIGUIConstants.CARTA_SHEET_DIMENSION.getWidth() : (int)BIGUIConstants.CARTA_SHEET_DIMENSION.getHeight(), 20) );		
		
		fontType.setModel( new ComboBoxFontModel(  ) );
		fontSize.setModel( new ComboBoxSizeFont( ) );

		fontType.setFont(new Font("tahoma", Font.PLAIN, 12));
		fontSize.setFont(new Font("tahoma", Font.PLAIN, 12));
		
		// Only selects when the font model has entries, since selecting index 0 of an empty combo
		// has nothing to select.
		if( fontType.getModel().getSize() > 0 )
		{
			fontType.setSelectedIndex(0);
		}
		fontType.setSize(new Dimension(10, 10));
		// No such check here, so the size model is expected to have at least one entry.
		fontSize.setSelectedIndex(0);
		
	
		customComponentsBorders();
		customTooltipComponents();
	
		
		// Pressed icons show only while the mouse is held down. A missing resource makes
		// getResource return null, and the ImageIcon constructor then fails.
		saveTemplate.setPressedIcon(new ImageIcon ( this.getClass().getResource( "/Icons/saveFocused.png" ) ));
		newTemplate.setPressedIcon(new ImageIcon( this.getClass().getResource( "/Icons/newTemplateFocused.png" ) ));
		fontColor.setPressedIcon(new ImageIcon( this.getClass().getResource( "/Icons/fontColorFocused.png" ) ));
		
		openTemplate.setPressedIcon(new ImageIcon( this.getClass().getResource( "/Icons/openTemplateFocused.png" )  ));
		
		loadBackgroundImage.setPressedIcon(new ImageIcon( this.getClass().getResource( "/Icons/loadBackGroundImageFocused.png" ) ));
		
		// The grid toggle uses a selected icon instead, so the highlighted image stays while the
		// grid is switched on.
		gridControl.setSelectedIcon(new ImageIcon( this.getClass().getResource( "/Icons/gridFocused.png" ) ));
		
		loadLogo.setPressedIcon(new ImageIcon( this.getClass().getResource( "/Icons/loadLogoFocused.png" ) ));
		
		
		leftAlign.setPressedIcon(new ImageIcon( this.getClass().getResource( "/Icons/leftAlignFocused.png" ) ));
		justifiedAlign.setPressedIcon(new ImageIcon( this.getClass().getResource( "/Icons/JustifiedFocused.png" ) ));
		rightAlign.setPressedIcon(new ImageIcon( this.getClass().getResource( "/Icons/rigthAlignFocused.png" ) ));
		
		
		waterMark.setPressedIcon(new ImageIcon( this.getClass().getResource( "/Icons/waterMarkFocused.png" )  ) );
	
		
	}
	
	/**
	 * New and open are always enabled; font type, size, colour, alignment and grid are always
	 * disabled. Save, background image, logo and watermark follow the inverse of state: true at
	 * construction disables them, false (from initStatesLicences) enables them.
	 */
	public static void initDefaultButtonStates( boolean state )
	{
		newTemplate.setEnabled( true );
		openTemplate.setEnabled( true );
		saveTemplate.setEnabled( !state );
		fontType.setEnabled( false );
		fontSize.setEnabled( false );
		leftAlign.setEnabled( false );
		justifiedAlign.setEnabled( false );
		rightAlign.setEnabled( false );
		gridControl.setEnabled( false );
		loadBackgroundImage.setEnabled( !state );
		loadLogo.setEnabled( !state );
		fontColor.setEnabled( false );
		waterMark.setEnabled( !state );
		
	}

	/**
	 * Changes only whether the grid toggle can be clicked, not whether it is selected.
	 */
	public static void setGridButtonState( boolean state )
	{
		gridControl.setEnabled( state );
	}

	
	/**
	 * Replaces the look-and-feel border with a zero-width one, so each button is drawn as just its
	 * icon.
	 */
	private void customComponentsBorders()
	{
		newTemplate.setBorder( BorderFactory.createEmptyBorder( 0, 0, 0, 0 ) );
		openTemplate.setBorder( BorderFactory.createEmptyBorder( 0, 0, 0, 0 ) );
		saveTemplate.setBorder( BorderFactory.createEmptyBorder( 0, 0, 0, 0 ) );
		
		leftAlign.setBorder( BorderFactory.createEmptyBorder( 0, 0, 0, 0 ) );
		justifiedAlign.setBorder( BorderFactory.createEmptyBorder( 0, 0, 0, 0 ) );
		rightAlign.setBorder( BorderFactory.createEmptyBorder( 0, 0, 0, 0 ) );

		gridControl.setBorder( BorderFactory.createEmptyBorder( 0, 0, 0, 0 ) );
		loadBackgroundImage.setBorder( BorderFactory.createEmptyBorder( 0, 0, 0, 0 ) );
		loadLogo.setBorder( BorderFactory.createEmptyBorder( 0, 0, 0, 0 ) );		
		
		waterMark.setBorder( BorderFactory.createEmptyBorder( 0, 0, 0, 0 ) );		
		fontColor.setBorder( BorderFactory.createEmptyBorder( 0, 0, 0, 0 ) );
		
		
	}
	
	/**
	 * Tooltip texts are looked up by key through BundleLanguage and are drawn by the
	 * BIToolTipRound each control returns from createToolTip.
	 */
	private void customTooltipComponents()
	{
		newTemplate.setToolTipText( BundleLanguage.getBundleMessage( "customising.editor.toolbar.item.new" ) );
		openTemplate.setToolTipText( BundleLanguage.getBundleMessage( "customising.editor.toolbar.item.open" ) );
		saveTemplate.setToolTipText( BundleLanguage.getBundleMessage( "customising.editor.toolbar.item.save" ) );
		
		fontType.setToolTipText( BundleLanguage.getBundleMessage( "customising.editor.toolbar.item.font.type" ) );
		fontSize.setToolTipText( BundleLanguage.getBundleMessage( "customising.editor.toolbar.item.font.size" ) );
		fontColor.setToolTipText( BundleLanguage.getBundleMessage( "customising.editor.toolbar.item.font.color" ) );

		leftAlign.setToolTipText( BundleLanguage.getBundleMessage( "customising.editor.toolbar.item.align.left" ) );
		justifiedAlign.setToolTipText( BundleLanguage.getBundleMessage( "customising.editor.toolbar.item.align.center" ) );
		rightAlign.setToolTipText( BundleLanguage.getBundleMessage( "customising.editor.toolbar.item.align.right" ) );

		gridControl.setToolTipText( BundleLanguage.getBundleMessage( "customising.editor.toolbar.item.grid" ) );
		loadBackgroundImage.setToolTipText(BundleLanguage.getBundleMessage( "customising.editor.toolbar.item.loadbgroundpicture" ) );
		loadLogo.setToolTipText( BundleLanguage.getBundleMessage( "customising.editor.toolbar.item.loadlogo" ) );

		waterMark.setToolTipText( BundleLanguage.getBundleMessage( "customising.editor.toolbar.item.loadlogo" ) );


	}
	
	
	/**
	 * Ignores both arguments; the toolbar keeps no information text.
	 */
	@Override
	public void setInformation( String title, String content )
	{
		
	}


	/**
	 * The handler is created before the controls so that initListeners can read its listener
	 * fields. Each control is an anonymous subclass whose createToolTip returns a BIToolTipRound,
	 * giving every tooltip the same look.
	 */
	private void initObjects()
	{	
		eventsHandeler = new ToolbarEventsHandler();
		
		newTemplate = new JButton( new ImageIcon( this.getClass().getResource( "/Icons/newTemplate.png" )))
		{
			private static final long serialVersionUID = 5601928067112233783L;

			@Override
			public BIToolTipRound createToolTip()
			{
				return new BIToolTipRound();
			}
		};
		
		
		openTemplate = new JButton( new ImageIcon( this.getClass().getResource( "/Icons/openTemplate.png" )) )
		{
			private static final long serialVersionUID = 5601928067112233783L;
			
			@Override
			public BIToolTipRound createToolTip()
			{
				return new BIToolTipRound();
			}
			
		};
		

		saveTemplate = new JButton( new ImageIcon( this.getClass().getResource( "/Icons/save.png" )))
		{
			private static final long serialVersionUID = 5601928067112233783L;
			
			@Override
			public BIToolTipRound createToolTip()
			{
				return new BIToolTipRound();
			}
			
		};
		

		fontType = new BIComboBoxRect()
		{
			private static final long serialVersionUID = 5601928067112233783L;
			
			@Override
			public BIToolTipRound createToolTip()
			{
				return new BIToolTipRound();
			}
			
		};
		
		fontSize = new BIComboBoxRect()
		{
			private static final long serialVersionUID = 5601928067112233783L;
			
			@Override
			public BIToolTipRound createToolTip()
			{
				return new BIToolTipRound();
			}
			
		};
		
		leftAlign = new JButton( new ImageIcon( this.getClass().getResource( "/Icons/leftAlign.png" ) ))
		{
			private static final long serialVersionUID = 5601928067112233783L;
			
			@Override
			public BIToolTipRound createToolTip()
			{
				return new BIToolTipRound();
			}
			
		};
		
		justifiedAlign = new JButton( new ImageIcon( this.getClass().getResource( "/Icons/justifiedAlign.png" ) ))
		{
			private static final long serialVersionUID = 5601928067112233783L;
			
			@Override
			public BIToolTipRound createToolTip()
			{
				return new BIToolTipRound();
			}
			
		};
		
		rightAlign = new JButton( new ImageIcon( this.getClass().getResource( "/Icons/rigthAlign.png" ) ) )
		{
			private static final long serialVersionUID = 5601928067112233783L;
			
			@Override
			public BIToolTipRound createToolTip()
			{
				return new BIToolTipRound();
			}
			
		};
		
		// The false argument starts the grid toggle unselected.
		gridControl = new JToggleButton( new ImageIcon( this.getClass().getResource( "/Icons/grid.png" ) ), false )
		{
			private static final long serialVersionUID = 5601928067112233783L;
			
			@Override
			public BIToolTipRound createToolTip()
			{
				return new BIToolTipRound();
			}
			
		};
		
		loadBackgroundImage = new JButton( new ImageIcon( this.getClass().getResource( "/Icons/loadBackGroundImage.png" ) ) )
		{
			private static final long serialVersionUID = 5601928067112233783L;
			
			@Override
			public BIToolTipRound createToolTip()
			{
				return new BIToolTipRound();
			}
			
		};
		
		loadLogo = new JButton( new ImageIcon( this.getClass().getResource("/Icons/loadLogo.png" ) ) )
		{
			private static final long serialVersionUID = -6148689087879613259L;

			@Override
			public BIToolTipRound createToolTip()
			{
				return new BIToolTipRound();
			}
		};

		
		
		
		
		waterMark = new JButton( new ImageIcon( this.getClass().getResource( "/Icons/waterMark.png" ) ) )
		{
			
			@Override
			public BIToolTipRound createToolTip()
			{
				return new BIToolTipRound();
			}
			
		};
		
		fontColor = new JButton( new ImageIcon( this.getClass().getResource( "/Icons/fontColor.png" ) ) )
		{
			private static final long serialVersionUID = 5601928067112233783L;
			
			@Override
			public BIToolTipRound createToolTip()
			{
				return new BIToolTipRound();
			}
			
		};
		
		
	}
	
	/**
	 * Components are added left to right in this order. The font type and size combos are each
	 * preceded by an icon-only label.
	 */
	private void createUI() 
	{
		

		add(newTemplate);
		add(createSeparator( 1 ));
		add(openTemplate);
		add(createSeparator( 1 ));
		add(saveTemplate);
		add(createSeparator( 1 ));
		
		add(new JLabel(new ImageIcon( this.getClass().getResource( "/Icons/fontType.png" ) )));
		add(fontType);
		add(createSeparator( 1 ));
		add(new JLabel(new ImageIcon( this.getClass().getResource( "/Icons/fontSize.png" )  ) ));
		add(fontSize);
		add(createSeparator( 1 ));
		add(fontColor);
		
		add(createSeparator( 1 ));
		
		add(leftAlign);
		add(justifiedAlign);
		add(rightAlign);
		
		add(createSeparator( 1 ));
		add(loadBackgroundImage);
		
		add(createSeparator( 1 ));
		add(loadLogo);
		
		add(createSeparator( 1 ));
		add(gridControl);
		add(waterMark);
		add(createSeparator( 1 ));
		
		// Swing removes a component from its current parent before adding it again, so this second
		// add moves the grid toggle to the end, after the last separator, rather than duplicating
		// it.
		add(gridControl);		
	}

	/**
	 * The width of 0 lets the separator take no horizontal space of its own; the height is 15. The
	 * position argument goes straight to BIDashedSeparator.
	 */
	private  BIDashedSeparator createSeparator( int position )
	{
		BIDashedSeparator barSeparator = new BIDashedSeparator( position ) ;
		barSeparator.setPreferredSize( new Dimension( 0 , 15 ) );
		barSeparator.setForeground( SAFEConstants.CUSTOMIZING_COMPONENT_BACKGROUND );
		return barSeparator;
	}
	
	/**
	 * Null or unrecognised components leave the toolbar untouched. Font controls are set from the
	 * item's font; alignment buttons are enabled only for TextItem and LeyendaItem.
	 */
	public static void loadProperties2Toolbar( Component component )
	{
		if( component != null )
		{
			
			
			// These are separate ifs, not else-ifs, so a component matching several types runs
			// each branch in order, and the last one decides the enabled states.
			if( component instanceof ConceptosItem )
			{
				ConceptosItem concepto = (ConceptosItem) component;
				ConceptosCustomCellRender cell = null;
				
				// A table with no columns has no renderer to read, so the font falls back to
				// ConceptosItem.GENERIC_FONT.
				if( concepto.getTable().getColumnCount() >  0)
				{
					cell =  (ConceptosCustomCellRender) concepto.getTable().getColumnModel().getColumn( 0 ).getCellRenderer();
				}
				Font font = cell != null ?  cell.getFont() : ConceptosItem.GENERIC_FONT;
								
				configureFontFamily( font.getFontName() );
				configureFontSize( font.getSize() );
				
				// Repainted only when a renderer was found; the fallback font has nothing to
				// repaint.
				if( cell != null )
				{
					cell.repaint();
				}

							
				leftAlign.setEnabled( false );
				justifiedAlign.setEnabled( false );
				rightAlign.setEnabled( false );

				fontColor.setEnabled( true );
				fontSize.setEnabled( true );
				fontType.setEnabled( true );
			
			
			}
			
			if( component instanceof SubTotalItem )
			{
				SubTotalItem concepto = (SubTotalItem) component;
				ConceptosCustomCellRender cell = null;
                
			
				// Unlike the ConceptosItem branch, there is no column-count check: the table must
				// have a first column whose renderer is a ConceptosCustomCellRender.
				cell = (ConceptosCustomCellRender) concepto.getTable().getColumnModel().getColumn( 0 ).getCellRenderer();
				
				Font font = cell.getFont();
				
				
				configureFontFamily( font.getFontName() );
				configureFontSize( font.getSize() );
				
				cell.repaint();
							
				leftAlign.setEnabled( false );
				justifiedAlign.setEnabled( false );
				rightAlign.setEnabled( false );

				fontColor.setEnabled( true );
				fontSize.setEnabled( true );
				fontType.setEnabled( true );
			
			
			}

			
			
			
			// Free text can be aligned, so here the three alignment buttons are enabled along with
			// the font controls.
			if( component instanceof TextItem )
			{
				TextItem textItem = (TextItem) component;
				
				Font font = textItem.getFont();
				
				
				configureFontFamily( font.getFontName() );
				
				configureFontSize( font.getSize() );
				
				
				
				leftAlign.setEnabled( true );
				justifiedAlign.setEnabled( true );
				rightAlign.setEnabled( true );
				
				fontColor.setEnabled( true );
				fontSize.setEnabled( true );
				fontType.setEnabled( true );
								
			}
			
			if( component instanceof FirmaItem )
			{
				
				
				FirmaItem firmaItem = (FirmaItem) component;
				
				Font font = firmaItem.getFont();
				
				
				// Matched by family name, whereas the other branches pass getFontName, the face
				// name, which for a styled face can differ from the family.
				configureFontFamily( font.getFamily() );
				
				configureFontSize( font.getSize() );
				
				
				

				
				
				leftAlign.setEnabled( false );
				justifiedAlign.setEnabled( false );
				rightAlign.setEnabled( false );
				
				fontColor.setEnabled( true );
				fontSize.setEnabled( true );
				fontType.setEnabled( true );

								
			}
			
			
			if( component instanceof LeyendaItem )
			{
				LeyendaItem item = (LeyendaItem) component;
				
				Font font = item.getTextFont();
				
				
				configureFontFamily( font.getFontName() );
				
				configureFontSize( font.getSize() );
				
				
				
				leftAlign.setEnabled(true);
				justifiedAlign.setEnabled(true);
				rightAlign.setEnabled(true);
				
				fontColor.setEnabled( true );
				fontSize.setEnabled( true );
				fontType.setEnabled( true );
			}
			
			// CBBItem and LogoItem carry no editable text, so every font and alignment control is
			// disabled.
			if( component instanceof CBBItem )
			{
				leftAlign.setEnabled( false );
				justifiedAlign.setEnabled( false );
				rightAlign.setEnabled( false );
				
				fontColor.setEnabled( false );
				fontSize.setEnabled( false );
				fontType.setEnabled( false );
			}
			
			if( component instanceof LogoItem )
			{
				leftAlign.setEnabled( false );
				justifiedAlign.setEnabled( false );
				rightAlign.setEnabled( false );
				
				fontColor.setEnabled( false );
				fontSize.setEnabled( false );
				fontType.setEnabled( false );
			
			}
			
		}
	}
	
	/**
	 * Linear scan comparing the name case-insensitively with each item's toString; the first match
	 * is selected. If nothing matches, the previous selection stays. A null name would fail on the
	 * first comparison.
	 */
	private static void configureFontFamily( String fontFamily )
	{
		for( int i = 0; i < fontType.getItemCount() ; i++)
		{
			if( fontFamily.equalsIgnoreCase( fontType.getItemAt( i ).toString()  ) )
			{
				fontType.setSelectedIndex( i );
				fontType.repaint();
				break;
			}
		}
		
	}
	
	
	/**
	 * Each item's text is parsed as an integer, so a non-numeric item would throw. For size 12 and
	 * items 8, 10, 12, the loop matches at index 2; for 11, nothing matches and the selection is
	 * unchanged.
	 */
	private static void configureFontSize( int fSize )
	{
		for( int i = 0; i < fontSize.getItemCount() ; i++)
		{
			if( fSize == Integer.parseInt( fontSize.getItemAt( i ).toString() ) )
			{
				// Selects by the boxed Integer rather than by index i, so the result depends on
				// how the size model handles an Integer item.
				fontSize.setSelectedItem( fSize );
				fontSize.repaint();
				break;
			}
		}
		
	
		
	}
	
	private static void configureForeground( Color foreground )
	{




		
	}

	
	/**
	 * Returns the load-logo button of the most recently built toolbar.
	 */
	public static Component getLoadLogo()
	{
		return loadLogo;
	}

	
	/**
	 * Decides between a locked toolbar and the normal editing state based on the flag.
	 */
	public static void initStatesLicences( boolean state)
	{
		
		// With false, the listed controls are all disabled, so nothing on the toolbar can be used.
		// The watermark button is not in this list and keeps whatever state it had.
		if( !state)
		{
			newTemplate.setEnabled( state );
			openTemplate.setEnabled( state );
			saveTemplate.setEnabled( state );
			fontType.setEnabled( state );
			fontSize.setEnabled( state );
			leftAlign.setEnabled(  state );
			justifiedAlign.setEnabled( state );
			rightAlign.setEnabled( state );
			gridControl.setEnabled( state );
			loadBackgroundImage.setEnabled( state );
			loadLogo.setEnabled( state );
			fontColor.setEnabled( state );		
			
		}
		else
		{
				 // With true, initDefaultButtonStates(false) enables new, open, save, background
				 // image, logo and watermark, and keeps the font, alignment and grid controls
				 // disabled.
				 initDefaultButtonStates( false );	
		}
	}

	public ToolbarEventsHandler getEventsHandeler()
	{
		return eventsHandeler;
	}

	/**
	 * Only stores the reference: listeners attached in initListeners still belong to the previous
	 * handler until initListeners is called again.
	 */
	public void setEventsHandeler( ToolbarEventsHandler eventsHandeler )
	{
		this.eventsHandeler = eventsHandeler;
	}
	
}
